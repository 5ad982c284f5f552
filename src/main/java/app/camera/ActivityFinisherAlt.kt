/*
 * Wraps a fragment activity as a no-argument function that passes it to ActivityHelper.handle,
 * then returns true.
 */
package app.camera

import androidx.fragment.app.FragmentActivity
import app.ui.clicks.ActivityHelper

internal class ActivityFinisherAlt(val activity: FragmentActivity) : () -> Any? {
    override fun invoke(): Any? {
        ActivityHelper.handle(activity)
        return true
    }
}
