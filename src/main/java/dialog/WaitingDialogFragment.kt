package dialog

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.ikeyboard.theme.cool.dark.girl.R

/**
 * A "please wait" spinner over a screen. Cancelling it goes to the host screen (or the screen it
 * shows over) when that screen listens for it.
 */
class WaitingDialogFragment : DialogFragment() {
    var host: Activity? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_waiting, container, false)

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        ((host ?: activity) as? DialogInterface.OnCancelListener)?.onCancel(dialog)
    }
}
