/*
 * Maps each ApplyState to a screen state. APPLY and DOWNLOAD show the done state, and DOWNLOADING
 * shows the downloading state. Null or any other state changes nothing.
 */
package theme.download

import app.unlock.ApplyState
import com.bralerix.ui.themes.download.ThemeDownloadActivity

internal class DownloadStatusHandler(private val activity: ThemeDownloadActivity) :
    (ApplyState?) -> Unit {
    override fun invoke(status: ApplyState?) {
        when (status) {
            ApplyState.APPLY, ApplyState.DOWNLOAD -> {
                activity.showDoneState()
            }
            ApplyState.DOWNLOADING -> {
                activity.showDownloadingState()
            }
            else -> {}
        }
    }
}
