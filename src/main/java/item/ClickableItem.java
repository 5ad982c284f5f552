package item;

/** A list row whose tap reloads what it stands for (a retry row). */
public interface ClickableItem {
    void refresh();
}
