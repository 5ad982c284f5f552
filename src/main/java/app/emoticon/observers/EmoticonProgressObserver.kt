/*
 * Shows a download percentage on the binding as a number and as text such as "42%". Values outside
 * 0 to 100 are ignored, and exactly 100 also reveals progressDoneView.
 */
package app.emoticon.observers

import android.view.View
import com.bralerix.emoticon.ui.activity.EmoticonContentActivity

class EmoticonProgressObserver(private val activity: EmoticonContentActivity) : Function1<Int, Unit> {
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
