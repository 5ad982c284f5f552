/*
 * Maps each ApplyState onto the activity's binding: APPLY, DOWNLOADING and APPLYING each show
 * their own layout and hide the other two, while SUBMIT hides all three and marks the binding as
 * submitted. Instances act as an (ApplyState?) -> Unit function, so they can be passed wherever
 * such a callback is expected.
 */
package theme.sound

import android.view.View
import com.bralerix.sound.ui.SoundContentActivity
import sound.ApplyState

/**
 * Switches the visible action views according to the apply state.
 */
class ApplyStateUpdater (private val activity: SoundContentActivity)  : (ApplyState?) -> Unit {
    override fun invoke(state: ApplyState?) {
        // A null state, or any value not listed below, changes nothing.
        when (state) {
            ApplyState.APPLY -> {
                activity.binding.applyLayout.visibility = View.VISIBLE
                activity.binding.downloadingLayout.visibility = View.GONE
                activity.binding.applyingLayout.visibility = View.GONE
                // Each non-submit state clears the submitted flag, so moving from SUBMIT back to
                // any of them undoes it.
                activity.binding.setSubmitted(false)
            }
            ApplyState.DOWNLOADING -> {
                activity.binding.downloadingLayout.visibility = View.VISIBLE
                activity.binding.applyLayout.visibility = View.GONE
                activity.binding.applyingLayout.visibility = View.GONE
                activity.binding.setSubmitted(false)
            }
            ApplyState.APPLYING -> {
                activity.binding.applyingLayout.visibility = View.VISIBLE
                activity.binding.downloadingLayout.visibility = View.GONE
                activity.binding.applyLayout.visibility = View.GONE
                activity.binding.setSubmitted(false)
            }
            ApplyState.SUBMIT -> {
                activity.binding.setSubmitted(true)
                activity.binding.downloadingLayout.visibility = View.GONE
                activity.binding.applyingLayout.visibility = View.GONE
                activity.binding.applyLayout.visibility = View.GONE
            }
            else -> {}
        }
    }
}
