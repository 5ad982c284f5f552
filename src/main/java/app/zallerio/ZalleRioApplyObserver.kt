/*
 * On true, reports an apply event for the detail page, starts the tryout keyboard screen with
 * tryout type 9, and closes the content activity with its finish ad turned off.
 */
package app.zallerio

import com.bralerix.zallerio.ZalleRioContentActivity
import com.bralerix.ui.tryout.TryoutKeyboardActivity
import fj.EventReporter

class ZalleRioApplyObserver(private val activity: ZalleRioContentActivity) : Function1<Boolean, Unit> {

    override fun invoke(it: Boolean) {
        if (it) {
            val viewModel = activity.viewModel()
            val activityIntent = activity.intent
            // No event is sent when the activity has no intent, because createTrackEvent takes
            // that intent as its input.
            if (activityIntent != null) {
                EventReporter.report("rs_detail_page", "apply", viewModel.createTrackEvent(activityIntent))
            }
            val intent = TryoutKeyboardActivity.createIntentForTheme(activity, "", null, null)
            intent.putExtra("key_tryout_type", 9)
            activity.startActivity(
                intent
            )
            activity.showAdOnFinish = false
            activity.finish()
        }
    }
}
