/*
 * Shows the user's sounds in an expandable grid with two groups, downloaded and preinstalled, and
 * applies the sound the user picks to the keyboard. onViewCreated wraps SoundGroupAdapter in an
 * expandable item manager, and the adapter reports picks back through its listener, which is this
 * fragment. If the keyboard still needs setup, applySound opens the setup screen and parks the
 * pick in checkedGroupIdx, checkedChildIdx and currentSelect. A later RESULT_OK result with
 * request code 9 then applies the parked pick. The manager's expansion state is saved and restored
 * across recreation under a single bundle key.
 */
package sound.category;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.applovin.exoplayer2.database.o_2;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.ikeyboard.theme.cool.dark.girl.R;
import com.kika.kikaguide.moduleBussiness.sound.model.Sound;
import com.bralerix.event.app.AppEventLogger;
import com.bralerix.sound.ui.KeyboardSoundTryActivity;

import analytics.sd.MineSdNaEvent;
import analytics.Analytics;
import app.event.params.EventTracker;
import animation.GroupItemAnimator;
import app.sound.SoundGroupAdapter;
import app.sound.SoundGroupAdapter.SoundGroupAdapterListener;
import app.sticker.ui.EditableFragment;
import keyboard.KeyboardEnabledChecker;
import launcher.ActivityLauncher;
import theme.SoundPreview;
import sound.SoundPreviewHolder;
import service.dispatch.ServiceManager;
import service.dispatch.ServiceType;
import settings.ServiceSettings;
import app.setup.SetupEventKtKt;
import sound.BundledSoundSource;
import sound.PackageSoundSource;
import sound.SoundPlayer;
import sound.SoundRepository;
import sound.SoundSource;
import fj.TrackSpecUtilsKt;

import org.greenrobot.eventbus.EventBus;

public class SoundGroupFragment extends EditableFragment implements RecyclerViewExpandableItemManager.OnGroupCollapseListener, RecyclerViewExpandableItemManager.OnGroupExpandListener, SoundGroupAdapterListener {

    /**
     * Group index 0; it is the starting value of checkedGroupIdx and the first group id in the
     * default expansion state.
     */
    public static final int NO_GROUP = 0;
    public SoundGroupAdapter groupAdapter;
    public RecyclerView recyclerView;
    public ViewGroup adContainer;
    public RecyclerViewExpandableItemManager expandableManager;
    public RecyclerView.Adapter wrappedAdapter;
    public boolean shouldUnregisterBus;
    public ActivityResultLauncher<Intent> setupLauncher;
    /**
     * checkedGroupIdx, checkedChildIdx and currentSelect hold a pick that is waiting on keyboard
     * setup. applySound sets them to -1, -1 and null once it has applied a sound and opened the
     * try screen.
     */
    public int checkedGroupIdx = NO_GROUP;
    public int checkedChildIdx;
    /**
     * Also records the last sound applied. applySound checks whether its type is 4, so it can stop
     * a running preview before switching.
     */
    public Sound currentSelect;
    /** Set when a downloaded sound was deleted. */
    public boolean needRefresh;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The result launcher is registered in onCreate because AndroidX requires registration
        // before the fragment is started.
        setupLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new o_2(this, 16));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_local_recycler_view, container, false);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        adContainer = rootView.findViewById(R.id.adContainer);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The span count is read from a resource, so the number of grid columns can differ per
        // configuration.
        GridLayoutManager mainLayoutManager = new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.recycler_view_grid_layout_manager_font_span_count));
        recyclerView.setLayoutManager(mainLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);

        RecyclerView.Adapter wrappedAdapter2;
        Parcelable eimSavedState = null;
        // Uses the expansion state that onSaveInstanceState stored under the same key. On first
        // creation it falls back to a default state built from group ids 0 and 1.
        if (savedInstanceState != null) {
            eimSavedState = savedInstanceState.getParcelable("RecyclerViewExpandableItemManager");
        }
        if (eimSavedState == null) {
            eimSavedState = new RecyclerViewExpandableItemManager.SavedState(new long[]{NO_GROUP, 1});
        }
        // The order must match the group positions: position 0 is downloaded and position 1 is
        // preinstalled.
        String[] groupNames = new String[]{getActivity().getResources().getString(R.string.group_name_down), getActivity().getResources().getString(R.string.group_name_pre_intalled)};
        expandableManager = new RecyclerViewExpandableItemManager(eimSavedState);
        expandableManager.setOnGroupExpandListener(this);
        expandableManager.setOnGroupCollapseListener(this);
        // The manager is passed to the adapter and then wraps it, so the RecyclerView sees one
        // flat list of header and child rows.
        groupAdapter = new SoundGroupAdapter(groupNames, expandableManager);
        groupAdapter.listener = this;
        wrappedAdapter = expandableManager.createWrappedAdapter(groupAdapter);
        wrappedAdapter2 = wrappedAdapter;

        final GridLayoutManager.SpanSizeLookup mainSpanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The packed position keeps the child index in its upper 32 bits, and that index
                // is -1 on a group header. Example: with 4 spans, a header row gets 4 cells and
                // each sound row gets 1.
                final long expandablePosition = expandableManager.getExpandablePosition(position);
                // Rows whose upper 32 bits are -1 take the full row width.
                if ((int) (expandablePosition >>> 32) == -1) {
                    return mainLayoutManager.getSpanCount();
                } else {
                    return 1;
                }
            }
        };
        mainLayoutManager.setSpanSizeLookup(mainSpanSizeLookup);

        RecyclerView.ItemAnimator animator = new GroupItemAnimator();
        ((GroupItemAnimator) animator).setSupportsChangeAnimations(false);

        recyclerView.setLayoutManager(mainLayoutManager);
        recyclerView.setAdapter(wrappedAdapter2);
        recyclerView.setItemAnimator(animator);
        recyclerView.setHasFixedSize(false);

        // Links the manager to this RecyclerView so it can track and scroll its rows, for example
        // in scrollToGroup; onDestroy releases it.
        expandableManager.attachRecyclerView(recyclerView);

        MineSdNaEvent.INSTANCE.attachIfEmpty(adContainer, requireActivity());
    }

    @Override
    public final void setEditMode(boolean edit) {
        // Before the view exists the adapter is null and the call does nothing. Otherwise every
        // row is rebound, because the editing flag changes how each one is drawn.
        if (groupAdapter != null) {
            groupAdapter.editing = edit;
            groupAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final String getSubtitle() {
        return null;
    }

    @Override
    public final void onListEmpty() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on each resume, so the list reflects downloads or deletions made elsewhere.
        // The refresh is synchronized on this fragment instance.
        synchronized (this) {
            if (groupAdapter != null) {
                groupAdapter.refresh();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (expandableManager != null) {
            // Uses the same key that onViewCreated reads back.
            outState.putParcelable("RecyclerViewExpandableItemManager", expandableManager.getSavedState());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (expandableManager != null) {
            // The manager and every wrapper adapter are released before the adapter is detached
            // from the RecyclerView, and the pending pick is dropped.
            expandableManager.release();
        }
        if (wrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(wrappedAdapter);
        }
        if (shouldUnregisterBus) {
            androidx.appcompat.graphics.drawable.a_2.i(37, null, EventBus.getDefault());
        }

        recyclerView.setAdapter(null);

        currentSelect = null;
    }

    @Override
    public final void onGroupCollapse(int groupPosition, boolean fromUser, Object payload) {
    }

    @Override
    public final void onGroupExpand(int groupPosition, boolean expanded, Object payload) {
        // Acts only when a group was expanded. Example: at density 2.0 the offset is 16 × 2.0 = 32
        // px, and it is passed for all three offset arguments of scrollToGroup.
        if (expanded) {
            float density = getActivity().getResources().getDisplayMetrics().density;
            int offset = (int) (16 * density);
            expandableManager.scrollToGroup(groupPosition, offset, offset, offset);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-applies the pick that applySound parked before it opened setup. If nothing was
        // parked, there is nothing to apply.
        if (resultCode == Activity.RESULT_OK && 9 == requestCode) {
            if (currentSelect == null) {
                return;
            }
            applySound(currentSelect, checkedChildIdx, checkedGroupIdx);
            if (groupAdapter != null) {
                groupAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Applies a sound: it sets the enabled flag, stores the sound's name, points SoundPlayer at a
     * matching source and prepares it, logs the events, and opens the try screen. A null sound is
     * ignored.
     */
    public final void applySound(Sound sound, int checkedChildIdx, int checkedGroupIdx) {
        if (sound == null) {
            return;
        }
        // While setup is required, the sound is only parked, together with its group and child
        // indexes, and the setup screen is launched.
        if (KeyboardEnabledChecker.isSetupRequired(requireContext())) {
            String name = sound.name == null ? "" : sound.name;
            String pkgName = sound.pkgName == null ? "" : sound.pkgName;

            Bundle bundle = SetupEventKtKt.buildEventBundle("my", name, pkgName, "sound", "other");
            Intent intent = SetupKeyboardActivity.createIntent(requireActivity(), bundle);
            if (setupLauncher != null) {
                ActivityLauncher.launch(setupLauncher, intent);
            }
            this.checkedGroupIdx = checkedGroupIdx;
            this.checkedChildIdx = checkedChildIdx;
            this.currentSelect = sound;
            return;
        }

        // If the previous pick was a type 4 sound and its preview is still active, the preview is
        // released before the new sound replaces it.
        if (currentSelect != null && currentSelect.type == 4) {
            SoundPreview preview = SoundPreviewHolder.SoundPreviewRegistry.instance.getCurrent();
            if (preview != null && preview.isActive()) {
                preview.release();
            }
        }
        currentSelect = sound;
        if (groupAdapter != null) {
            groupAdapter.selectedSound = currentSelect;
        }

        int type = sound.type;
        boolean isOn = true;
        SoundSource soundSource = null;
        // Picks the player source by type. Types 2 and 5 use a source keyed by name, type 3 by
        // package, and type 4 a bundled source by package. A type 1 sound uses a source only when
        // its package is Default. Any other type 1 package, and any unlisted type, leaves the
        // source null.
        switch (type) {
            case 1:
                if ("Sound Off".equals(sound.pkgName)) {
                    isOn = false;
                    soundSource = null;
                } else if ("Default".equals(sound.pkgName)) {
                    soundSource = new SoundSource("Default", sound.type);
                }
                break;
            case 2:
                soundSource = new SoundSource(sound.name, sound.type);
                break;
            case 5:
                soundSource = new SoundSource(sound.name, sound.type);
                break;
            case 3:
                soundSource = new PackageSoundSource(sound.pkgName);
                break;
            case 4:
                soundSource = new BundledSoundSource(sound.pkgName);
                break;
        }
        ((ServiceSettings) ServiceManager.getService(ServiceType.SERVICE_SETTING)).setSoundEnabled(isOn);
        // A type 5 sound saves its name, and only once it is downloaded. Every other type saves
        // its package name.
        if (sound.type == 5) {
            if (SoundRepository.getInstance().isDownloaded(sound)) {
                getContext().getApplicationContext();
                ServiceSettings.saveSoundName(sound.name);
                getActivity();
                AppEventLogger.logEvent("sound_download", "apply", "item", null);
            }
        } else {
            getContext().getApplicationContext();
            ServiceSettings.saveSoundName(sound.pkgName);
        }
        getActivity();
        AppEventLogger.logEvent("download_item_click", "sound", "click", null);
        SoundPlayer.getInstance().setSoundSource(soundSource);
        SoundPlayer.getInstance().prepare();

        // These parameters are sent only with the final sound_local event, after the try screen
        // opens.
        AppEventLogger.EventParams params = new AppEventLogger.EventParams();
        params.getBundle().putString("n", sound.name);
        params.getBundle().putString("i", String.valueOf(checkedGroupIdx));

        // This compares the name, not the package, and returns before the try screen opens. The
        // selection fields then keep the values set above.
        if ("Sound Off".equals(sound.name)) {
            return;
        }

        Context context = getContext();
        if (context == null) return;

        // Logs the click with the installed-app bundle, tagged with the name "sound".
        EventTracker.EventParams i = TrackSpecUtilsKt.buildInstalledBundle(requireContext());
        i.put("n", "sound");
        Analytics.logEvent(context, "download_page", "item_click", i);
        context.startActivity(KeyboardSoundTryActivity.Companion.newIntent(context));

        getContext();
        AppEventLogger.logEvent("sound_local", "sound_apply", "item", params);
        // Clears the parked pick, so a later setup result has nothing to re-apply.
        this.checkedGroupIdx = -1;
        this.checkedChildIdx = -1;
        this.currentSelect = null;
    }
}
