/*
 * Observer for download progress. Values from 0 to 100 update the progress bar and percent label,
 * and other values are ignored. A value of exactly 100 also switches the activity to its done
 * state.
 */
package theme.download

import app.binding.ToolbarPagerBinding
import com.bralerix.ui.themes.download.ThemeDownloadActivity

internal class DownloadProgressHandler(private val activity: ThemeDownloadActivity) :
    (Int) -> Unit {
    override fun invoke(progress: Int) {
        if (progress in 0..100) {
            val binding = activity.binding
            binding.pbDownloadPercent.setProgress(progress)
            binding.tvDownloadPercent.text = "$progress%"
        }
        if (progress == 100) {
            activity.showDoneState()
        }
    }
}
