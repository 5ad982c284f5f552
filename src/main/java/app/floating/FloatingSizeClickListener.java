/*
 * Click handler for the input view's size button that shows or hides the size popup. It does
 * nothing unless the keyboard view is attached to a window. It then looks through PopupManager's
 * popups for a SizePopup: a showing one is dismissed and the button icon reset, and a hidden one
 * is toggled through InputRootView.
 */
package app.floating;

import android.view.View;
import android.widget.PopupWindow;

import com.ikeyboard.theme.cool.dark.girl.R;
import com.bralerix.inputmethod.keyboard.ui.view.keyboard.InputRootView;

import java.util.ArrayList;

import panel.ExtraPanelController;

import popup.PopupItem;
import popup.PopupManager;
import popup.SizePopup;

public final class FloatingSizeClickListener implements View.OnClickListener {
    public final InputRootView inputView;

    public FloatingSizeClickListener(InputRootView inputRootView) {
        this.inputView = inputRootView;
    }

    @Override
    public final void onClick(View view) {
        View keyboardView = ExtraPanelController.getKeyboardView();
        if (keyboardView == null || keyboardView.getWindowToken() == null) {
            return;
        }
        ArrayList popups = PopupManager.instance.popups;
        // Only the first SizePopup is examined. If the list holds other popups but no SizePopup,
        // the click has no effect.
        if (popups != null && !popups.isEmpty()) {
            for (PopupItem popupItem : (ArrayList<PopupItem>) popups) {
                if (popupItem instanceof SizePopup) {
                    PopupWindow popupWindow = popupItem.popupWindow;
                    if (popupWindow == null ? false : popupWindow.isShowing()) {
                        this.inputView.sizeButton.setImageResource(R.drawable.img_float_size);
                        popupItem.dismiss();
                        return;
                    }
                    InputRootView.toggleSizePopup(this.inputView, keyboardView);
                    return;
                }
            }
        } else {
            InputRootView.toggleSizePopup(this.inputView, keyboardView);
        }
    }
}
