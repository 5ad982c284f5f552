/*
 * Base of the keyboard's popups. show puts the subclass's view in a focusable, full-width
 * PopupWindow at the bottom of the anchor's window. Its dismiss listener removes the popup from
 * PopupManager's list and tells callback, so that cleanup runs however the window is closed;
 * dismiss only closes the window.
 */
package popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/** A popup over the keyboard: its window, and a callback told when it closes. */
public abstract class PopupItem {
    public PopupWindow popupWindow;
    public PopupController.Callback callback;

    protected abstract View createView(Context context);

    public void show(View anchor) {
        popupWindow = new PopupWindow(createView(anchor.getContext()), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOnDismissListener(() -> {
            PopupManager.instance.popups.remove(this);
            if (callback != null) {
                callback.onDismiss();
            }
        });
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
