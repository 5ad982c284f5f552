/*
 * Popup dismissal callback that puts the default size icon back on the input view's size button,
 * and skips the update while that button is null.
 */
package app.floating;

import android.widget.ImageView;

import com.ikeyboard.theme.cool.dark.girl.R;
import com.bralerix.inputmethod.keyboard.ui.view.keyboard.InputRootView;

import popup.PopupController;

public final class ResetSizeIconCallback implements PopupController.Callback {
    public final InputRootView inputView;

    public ResetSizeIconCallback(InputRootView inputRootView) {
        this.inputView = inputRootView;
    }

    @Override
    public final void onDismiss() {
        ImageView imageView = this.inputView.sizeButton;
        if (imageView != null) {
            imageView.setImageResource(R.drawable.img_float_size);
        }
    }
}
