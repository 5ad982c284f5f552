package app.exchange

import android.content.DialogInterface
import android.view.KeyEvent

/** Back on the leave-the-app dialog closes it and leaves the app, as Back meant to. */
class ExchangeKeyListener(private val dialog: AppExchangeDialog) : DialogInterface.OnKeyListener {
    override fun onKey(di: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false
        if (event.action == KeyEvent.ACTION_UP) {
            dialog.dismissAllowingStateLoss()
            dialog.activity?.finish()
        }
        return true
    }
}
