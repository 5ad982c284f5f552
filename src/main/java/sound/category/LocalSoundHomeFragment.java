/*
 * Hosts the sound module's base fragment as a child of this page and adds an in-page Edit/Done
 * menu that switches that child into and out of edit mode. onViewCreated inflates the menu into
 * the layout's ActionMenuView, routes its clicks to onOptionsItemSelected, and places the child in
 * the container. The child is also kept in soundFragment, so the menu handler can reach it later.
 */
package sound.category;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ActionMenuView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ikeyboard.theme.cool.dark.girl.R;
import com.bralerix.modularization.Sound;

import analytics.sd.SdDetailEnterEvent;
import app.sticker.ui.EditableFragment;
import sticker.ui.BaseCategoryFragment;

public class LocalSoundHomeFragment extends BaseCategoryFragment {

    public EditableFragment soundFragment;

    @Override
    public final String getPageKey() {
        return "sound_local";
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_category_local_home, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home/up finishes the hosting activity, letting any shared-element return transition
            // run first.
            getActivity().supportFinishAfterTransition();
        } else if (item.getItemId() == R.id.edit) {
            if (soundFragment != null) {
                String title;
                // The item's current title tells which state is active. Example: while it reads
                // the edit string, a tap sets the title to Done and calls setEditMode(true); with
                // any other title, the tap restores Edit and calls setEditMode(false).
                if (item.getTitle().toString().equals(getString(R.string.menu_edit))) {
                    title = getResources().getString(R.string.menu_done);
                    soundFragment.setEditMode(true);
                } else {
                    title = getResources().getString(R.string.menu_edit);
                    soundFragment.setEditMode(false);
                }
                SpannableString spannableString = new SpannableString(title);
                // The tint spans the whole title, from 0 to title.length().
                spannableString.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.accent_color)), 0, title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                item.setTitle(spannableString);
            }
            // The edit item is consumed even when there is no child fragment, so the base class
            // never handles it.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first one, and passes the hosting activity.
        SdDetailEnterEvent.INSTANCE.show(requireActivity());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Returns early when detached, because the activity, the resources and the child fragment
        // manager all need an attached fragment.
        if (getActivity() == null || !isAdded()) {
            return;
        }
        // The main screen has no action bar, so the options menu (Edit/Done) is shown on the page.
        ActionMenuView editMenu = view.findViewById(R.id.editMenu);
        onCreateOptionsMenu(editMenu.getMenu(), new MenuInflater(requireContext()));
        editMenu.setOnMenuItemClickListener(this::onOptionsItemSelected);
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // When the module returns null, no child is added and the edit toggle has nothing to act
        // on. The commit allows state loss, so it does not throw if the state has already been
        // saved.
        soundFragment = Sound.getInstance().getBaseFragment();
        if (soundFragment != null) {
            ft.replace(R.id.fragment_container, soundFragment, soundFragment.getTag()).commitAllowingStateLoss();
        }
    }
}
