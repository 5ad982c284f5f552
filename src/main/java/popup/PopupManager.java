package popup;

import android.view.View;

import java.util.ArrayList;

/** Keeps the keyboard's open popups; a new one closes the others first. */
public final class PopupManager {
    public static final PopupManager instance = new PopupManager();

    public ArrayList<PopupItem> popups = new ArrayList<>();

    public void show(View anchor, PopupItem item) {
        for (PopupItem open : new ArrayList<>(popups)) {
            open.dismiss();
        }
        popups.add(item);
        item.show(anchor);
    }
}
