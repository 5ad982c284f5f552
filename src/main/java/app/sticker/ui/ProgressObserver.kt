/*
 * Mirrors a progress value onto the sticker screen as a number and a percent string, and reveals
 * the progress label at 100.
 */
package app.sticker.ui

import android.view.View
import com.bralerix.ui.Sticker2ContentActivity

internal class ProgressObserver(private val stickerActivity: Sticker2ContentActivity) :
    (Int) -> Unit {
    override fun invoke(progress: Int) {
        // Values outside 0 to 100 are ignored; for example, 42 sets progress 42 and the text
        // "42%".
        if (progress in 0..100) {
            stickerActivity.binding().setProgress(progress)
            stickerActivity.binding().setProgressText("$progress%")
        }
        if (progress == 100) {
            stickerActivity.binding().progressLabel.visibility = View.VISIBLE
        }
    }

}
