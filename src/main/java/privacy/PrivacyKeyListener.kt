package privacy

import android.app.Activity
import android.content.DialogInterface
import android.view.KeyEvent
import analytics.Analytics

/** Back on the popup, which can't be cancelled: leaves the app without a choice, so it is asked again next time. */
class PrivacyKeyListener(private val isEu: Boolean, private val activity: Activity) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false
        if (event.action == KeyEvent.ACTION_UP) {
            Analytics.reportAction(activity, if (isEu) "eu_privacy_pop" else "privacy_pop", "back_click")
            dialog.dismiss()
            activity.finish()
        }
        return true
    }
}
