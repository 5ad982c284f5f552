/*
 * Maps each download state of the emoticon detail screen onto the binding: which one of the
 * download button, progress layout and apply button is visible, and the applied flag. Every branch
 * sets all three views and the flag, so apart from the extra views ADDED changes, the screen
 * depends only on the latest state.
 */
package app.emoticon.observers

import android.view.View
import com.ikeyboard.theme.cool.dark.girl.R
import com.bralerix.emoticon.ui.activity.EmoticonContentActivity
import emoticon.viewmodel.DownloadState

/**
 * Each state shows exactly one of download button, progress layout and apply button; ADDED hides
 * all three.
 */
class EmoticonStatusObserver(private val activity: EmoticonContentActivity) : Function1<DownloadState?, Unit> {

    override fun invoke(it: DownloadState?) {
        when (it) {
            DownloadState.DOWNLOAD -> {
                activity.requireBinding().btnDownload.visibility = View.VISIBLE
                activity.requireBinding().btnApply.visibility = View.GONE
                activity.requireBinding().layoutDownloading.visibility = View.GONE
                // setApplied(false) here and in the next two branches clears a true left over from
                // an earlier ADDED.
                activity.requireBinding().setApplied(false)
            }

            DownloadState.DOWNLOADING -> {
                activity.requireBinding().layoutDownloading.visibility = View.VISIBLE
                activity.requireBinding().btnApply.visibility = View.GONE
                activity.requireBinding().btnDownload.visibility = View.GONE
                activity.requireBinding().setApplied(false)
            }

            DownloadState.ADD -> {
                activity.requireBinding().btnApply.visibility = View.VISIBLE
                activity.requireBinding().btnDownload.visibility = View.GONE
                activity.requireBinding().layoutDownloading.visibility = View.GONE
                activity.requireBinding().setApplied(false)
            }

            DownloadState.ADDED -> {
                // The flag is set first, then all three action views are hidden, so no action
                // button is left in this state.
                activity.requireBinding().setApplied(true)
                activity.requireBinding().btnApply.visibility = View.GONE
                activity.requireBinding().layoutDownloading.visibility = View.GONE
                activity.requireBinding().btnDownload.visibility = View.GONE
                // ADDED also hides bottomView, swaps the list background and hides icon and
                // title with INVISIBLE, which keeps their layout space. No state here restores
                // them.
                activity.requireBinding().bottomView.visibility = View.GONE
                activity.requireBinding().emoticonList.setBackgroundResource(R.drawable.bg_gray_border_corners_12dp)
                activity.requireBinding().ivIcon.visibility = View.INVISIBLE
                activity.requireBinding().tvTitle.visibility = View.INVISIBLE
            }

            // Listing null makes the when cover every value of the nullable enum; it leaves the
            // views as they are.
            null -> Unit
        }
    }
}
