/*
 * Shows a long download-failed toast on the dialog's activity, whatever Boolean value it receives.
 */
package app.unlock

import android.widget.Toast
import com.ikeyboard.theme.cool.dark.girl.R

internal class UnlockDownloadFailedHandler(private val dialog: UnlockDialogFragment) : (Boolean) -> Unit {
    override fun invoke(begin: Boolean) {
        Toast.makeText(dialog.requireActivity(), R.string.download_failed, Toast.LENGTH_LONG).show()
    }
}
