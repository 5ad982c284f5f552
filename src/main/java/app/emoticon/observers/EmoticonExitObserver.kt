/*
 * On true, reports an apply event for the detail page, opens the tryout keyboard screen with
 * tryout type 13, and closes the emoticon activity with its finish ad turned off.
 */
package app.emoticon.observers

import com.bralerix.emoticon.ui.activity.EmoticonContentActivity
import com.bralerix.ui.tryout.TryoutKeyboardActivity
import fj.EventReporter

class EmoticonExitObserver(private val activity: EmoticonContentActivity) : Function1<Boolean, Unit> {

    override fun invoke(it: Boolean) {
        if (it) {
            val viewModel = activity.viewModel()
            val activityIntent = activity.intent
            if (activityIntent != null) {
                // No event is sent when the activity has no intent, because the track spec is
                // built from that intent.
                EventReporter.report("rs_detail_page", "apply", viewModel.buildTrackSpec(activityIntent))
            }
            val intent = TryoutKeyboardActivity.createIntentForTheme(activity, "", null, null)
            intent.putExtra("key_tryout_type", 13)
            activity.startActivity(
                intent
            )
            activity.showAdOnFinish = false
            activity.finish()
        }
    }
}
