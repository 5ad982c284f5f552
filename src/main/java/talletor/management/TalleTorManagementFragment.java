/*
 * Shows the user's britenix profiles in a list, with a delete mode and a path into keyboard setup.
 * Setup happens in lifecycle order: onCreate registers the result launcher, onCreateView finds the
 * views, and onViewCreated builds the adapter and attaches it. onStart then empties the adapter's
 * list and reloads it through WorkMan, running a step on the IO mode and handing its result to
 * AdapterUpdater on the UI mode. setDeleteMode flips the adapter flag and rebinds every row.
 * openSetupActivity tags the launch with the current sound preview, if there is one.
 */
package talletor.management;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.applovin.impl.mediation.debugger.ui.testmode.d_2;
import com.ikeyboard.theme.cool.dark.girl.R;
import com.kika.modulesystem.workman.WorkMan;
import com.kika.modulesystem.workman.WorkMode;

import app.callback.AdapterUpdater;
import app.callback.CallbackDispatcher;
import app.setup.SetupEventKtKt;
import app.sticker.ui.EditableFragment;
import sticker.ui.EditablePage;

import analytics.TaApplyEnterEvent;

import launcher.ActivityLauncher;

import java.util.Objects;

import theme.SoundPreview;
import sound.SoundPreviewHolder;

public class TalleTorManagementFragment extends EditableFragment implements EditablePage {

    public static final int DEFAULT_VALUE = 0;

    public BritenixAdapter adapter;
    public RecyclerView recyclerView;
    public View emptyView;
    public View findMoreView;
    public ViewGroup adContainer;
    public ActivityResultLauncher<Intent> setupLauncher;

    @Override
    public String getPageName() {
        // No page name is given for this page.
        return null;
    }

    @Override
    public void setDeleteMode(boolean deleteMode) {
        // Before onViewCreated there is no adapter, so a call made then is dropped and is not
        // applied later.
        if (adapter != null) {
            adapter.deleteMode = deleteMode;
            // A full rebind is used because every visible row must show or hide its delete icon.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AndroidX requires the launcher to be registered before the fragment is started, which
        // registering in onCreate satisfies; the result itself is ignored.
        setupLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                }
        );
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.layout_talletor_management, container, false);

        recyclerView = view.findViewById(R.id.recycler_view);
        emptyView = view.findViewById(R.id.llEmpty);
        findMoreView = view.findViewById(R.id.llFindMore);
        adContainer = view.findViewById(R.id.adContainer);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first.
        TaApplyEnterEvent.Default.INSTANCE.load(requireActivity(), null);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Depends on onViewCreated having already set the adapter, which the fragment lifecycle
        // runs before onStart.
        BritenixAdapter britenixAdapter = adapter;
        // The list is emptied first so that each start reloads from scratch instead of appending
        // to the entries from the previous load.
        britenixAdapter.profiles.clear();
        WorkMan.getInstance().obtain(Void.class)
                .next(WorkMode.IO(), androidx.camera.core.internal.a_2.v)
                .submit(WorkMode.UI(), new AdapterUpdater(britenixAdapter, 11));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        adapter = Objects.requireNonNull(new BritenixAdapter(getActivity(), new CallbackDispatcher(this, 18)));
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        findMoreView.setOnClickListener(new d_2(this, 16));
    }

    @Override
    public void openSetupActivity(@Nullable SoundPreview soundPreview) {
        // Empty strings are sent in the event bundle when no sound preview is current.
        String fromThemeId = "";
        String fromThemeName = "";

        SoundPreview current = SoundPreviewHolder.SoundPreviewRegistry.instance.getCurrent();
        if (current != null) {
            fromThemeId = current.key;
            fromThemeName = current.name;
        }
        Bundle buildEventBundle = SetupEventKtKt.buildEventBundle("my", fromThemeId, fromThemeName, "talletor", "other");

        Intent launchIntent = SetupKeyboardActivity.newIntent(requireActivity(), buildEventBundle);
        // The launcher is null only if onCreate has not run, and in that case nothing is launched.
        if (setupLauncher != null) {
            ActivityLauncher.launch(setupLauncher, launchIntent);
        }
    }
}
