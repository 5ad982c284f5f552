/*
 * Observer that switches the download activity to its downloading state on every call, whatever
 * value it receives.
 */
package theme.download

import com.bralerix.ui.themes.download.ThemeDownloadActivity

internal class DownloadCompleteHandler(private val activity: ThemeDownloadActivity) :
    (Boolean?) -> Unit {
    override fun invoke(isComplete: Boolean?) {
        activity.showDownloadingState()
    }
}
