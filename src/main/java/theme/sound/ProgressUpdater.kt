/*
 * Function object that pushes download progress into the activity's binding.
 */
package theme.sound

import android.view.View
import com.bralerix.sound.ui.SoundContentActivity

/**
 * Updates the progress value and its percentage text.
 */
class ProgressUpdater (private val activity: SoundContentActivity)  : (Int) -> Unit {
    override fun invoke(progress: Int) {
        // Values outside 0..100 are ignored; e.g. 42 sets progress 42 and the text "42%".
        if (progress in 0..100) {
            activity.binding.setProgress(progress)
            activity.binding.setProgressText("$progress%")
        }

        if (progress == 100) {
            activity.binding.doneLayout.visibility = View.VISIBLE
        }
    }
}
