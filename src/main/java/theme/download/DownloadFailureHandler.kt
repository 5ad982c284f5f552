/*
 * Observer for the failure flag. A true value shows a short download-failed snackbar on the
 * activity's root layout, once per true value received. A false value does nothing.
 */
package theme.download

import app.binding.ToolbarPagerBinding
import com.google.android.material.snackbar.Snackbar
import com.bralerix.ui.themes.download.ThemeDownloadActivity

internal class DownloadFailureHandler(private val activity: ThemeDownloadActivity) :
    (Boolean) -> Unit {
    override fun invoke(hasFailed: Boolean) {
        if (hasFailed) {
            val binding = activity.binding
            Snackbar.make(binding.rootLayout, com.ikeyboard.theme.cool.dark.girl.R.string.download_failed, Snackbar.LENGTH_SHORT).show()
        }
    }
}
