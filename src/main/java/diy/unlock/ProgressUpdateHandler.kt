/*
 * Pushes a download percentage into the dialog's progress bar and ignores any value outside 0 to
 * 100.
 */
package diy.unlock

import com.quaberia.diy.theme.complete.DiyUnlockDialog

class ProgressUpdateHandler(private val fragment: DiyUnlockDialog) : (Int) -> Unit {
    override fun invoke(progress: Int) {
        if (progress in 0..100) {
            fragment.binding!!.proDownload.progressBar.progress = progress
        }
    }
}
