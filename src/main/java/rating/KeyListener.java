package rating;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Returning false leaves the back press to the dialog, which then cancels and reaches
 * CancelListener.
 */
public final class KeyListener implements DialogInterface.OnKeyListener {
    public final RateDialog rateDialog;

    public KeyListener(RateDialog rateDialog) {
        this.rateDialog = rateDialog;
    }

    // Tracks the release of the back key; the key itself is left to the dialog.
    @Override
    public final boolean onKey(final DialogInterface dialogInterface, final int n, final KeyEvent keyEvent) {
        if (keyEvent.getAction() == 1 && n == 4) {
            RateDialog.trackClose(this.rateDialog);
        }
        return false;
    }
}
