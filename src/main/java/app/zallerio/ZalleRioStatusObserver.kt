/*
 * Turns the content screen's download state into visibility for the download button, progress
 * layout and apply button, and sets the binding's applied flag. Every branch sets all four, so the
 * result depends only on the latest state. Here ADD shows the download button and APPLY shows the
 * apply button. APPLIED hides every action view, and a null state changes nothing.
 */
package app.zallerio

import android.view.View
import app.zallerio.viewmodel.DownloadState
import com.bralerix.zallerio.ZalleRioContentActivity

class ZalleRioStatusObserver(private val activity: ZalleRioContentActivity) : Function1<DownloadState?, Unit> {

    override fun invoke(it: DownloadState?) {
        when (it) {
            DownloadState.ADD -> {
                activity.requireBinding().btnDownload.visibility = View.VISIBLE
                activity.requireBinding().layoutDownloading.visibility = View.GONE
                activity.requireBinding().btnApply.visibility = View.GONE
                activity.requireBinding().setApplied(false)
            }

            DownloadState.DOWNLOADING -> {
                activity.requireBinding().layoutDownloading.visibility = View.VISIBLE
                activity.requireBinding().btnDownload.visibility = View.GONE
                activity.requireBinding().btnApply.visibility = View.GONE
                activity.requireBinding().setApplied(false)
            }

            DownloadState.APPLY -> {
                activity.requireBinding().btnApply.visibility = View.VISIBLE
                activity.requireBinding().layoutDownloading.visibility = View.GONE
                activity.requireBinding().btnDownload.visibility = View.GONE
                activity.requireBinding().setApplied(false)
            }

            DownloadState.APPLIED -> {
                activity.requireBinding().setApplied(true)
                activity.requireBinding().layoutDownloading.visibility = View.GONE
                activity.requireBinding().btnApply.visibility = View.GONE
                activity.requireBinding().btnDownload.visibility = View.GONE
            }

            // Null is listed so the when covers every value of the nullable enum.
            null -> Unit
        }
    }
}
