/*
 * Writes a percentage from 0 to 100 to the binding as a number and as text such as "75%". Other
 * values are ignored, and exactly 100 also shows progressDoneView.
 */
package app.zallerio

import android.view.View
import com.bralerix.zallerio.ZalleRioContentActivity

class ZalleRioProgressObserver(private val activity: ZalleRioContentActivity) : Function1<Int, Unit> {
    override fun invoke(it: Int) {
        if (it in 0..100) {
            activity.requireBinding().setProgress(it)
            activity.requireBinding().setProgressText("$it%")
        }

        if (it == 100) {
            activity.requireBinding().progressDoneView.visibility = View.VISIBLE
        }
    }
}
