package sticker.ui;

/** A page whose items can be deleted; EditableFragment.setEditMode turns delete mode on and off. */
public interface EditablePage {
    String getPageName();

    void setDeleteMode(boolean deleteMode);
}
