package privacy

import android.content.DialogInterface

/** Lets go of the popup once it is closed. */
class PrivacyDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        if (PrivacyDialogHelper.dialog === dialog) {
            PrivacyDialogHelper.dialog = null
        }
    }
}
