/*
 * Shows a download percentage on the fragment's progress bar and text label.
 */
package app.unlock

import com.bralerix.ui.themes.detail.ThemeUnlockDialogFragment

internal class DetailProgressHandler(private val fragment: ThemeUnlockDialogFragment) : (Int) -> Unit {
    override fun invoke(progress: Int) {
        // Out-of-range values such as -1 or 101 are skipped, so both views keep their last value.
        if (progress in 0..100) {
            fragment.binding.pbDownloadPercent.setProgress(progress)
            fragment.binding.tvDownloadPercent.setText("$progress%")
        }
    }
}
