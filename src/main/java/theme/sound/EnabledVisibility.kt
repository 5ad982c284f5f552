/*
 * Function object that makes the activity's action layout visible on true; false leaves it
 * unchanged rather than hiding it.
 */
package theme.sound

import android.view.View
import com.bralerix.sound.ui.SoundContentActivity

/**
 * Shows the action layout when enabled.
 */
class EnabledVisibility (private val activity: SoundContentActivity)  : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        if (enabled) {
            activity.binding.actionLayout.visibility = View.VISIBLE
        }
    }
}
