/*
 * Shows the download-failed string as a long toast on the fragment's activity; the Boolean it
 * receives is ignored, so any value triggers it.
 */
package app.unlock

import android.widget.Toast
import com.ikeyboard.theme.cool.dark.girl.R
import com.bralerix.ui.themes.detail.ThemeUnlockDialogFragment

internal class DetailDownloadFailedHandler(private val fragment: ThemeUnlockDialogFragment) : (Boolean) -> Unit {
    override fun invoke(begin: Boolean) {
        Toast.makeText(fragment.requireActivity(), R.string.download_failed, Toast.LENGTH_LONG).show()
    }
}
