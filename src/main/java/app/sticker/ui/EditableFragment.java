package app.sticker.ui;

import androidx.fragment.app.Fragment;

import java.util.List;

import sticker.ui.EditablePage;
import theme.SoundPreview;

/**
 * A page of "My downloads" (or of a store tab) that has an edit mode, in which its items can be
 * deleted. The host switches the mode with setEditMode.
 */
public abstract class EditableFragment extends Fragment {
    /** Items that arrived while the page was busy, kept for the page to take up later. */
    public List<Object> pendingItems;

    /** A page that is an EditablePage shows or hides its delete buttons. */
    public void setEditMode(boolean edit) {
        if (this instanceof EditablePage) {
            ((EditablePage) this).setDeleteMode(edit);
        }
    }

    /** The text shown under the page's title, or null for none. */
    public String getSubtitle() {
        return null;
    }

    /** Called when the page's list has become empty. */
    public void onListEmpty() {
    }

    /** Opens the keyboard setup from the page (a page whose items need the keyboard enabled). */
    public void openSetupActivity(SoundPreview soundPreview) {
    }
}
