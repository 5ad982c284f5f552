/*
 * Waits for AppluckHelper's timeout. Then, only if the network is connected, it clears the view
 * model's rewardPending flag, launches AppluckHelper through the activity's resultLauncher with
 * tracking extras, and turns off the loading view. When offline, nothing happens after the wait.
 * Cancelling the calling coroutine during the delay skips all of it.
 */
package app.themedetail

import app.analytics.events.TmUnlockRwEvent
import com.bralerix.plugin.track.TrackSpec
import com.bralerix.ui.themes.detail.style2.ThemeDetailStyle2Activity
import appluck.AppluckHelper
import appcontext.AppContextHolder
import kotlinx.coroutines.delay
import util.ThemeUtils

internal class TimeoutAppluckCoroutine(private val activity: ThemeDetailStyle2Activity) {

    suspend fun execute() {
        val timeout = AppluckHelper.timeoutMillis()
        delay(timeout)
        if (ThemeUtils.isNetworkConnected(AppContextHolder.getInstance().getContext())) {
            activity.getViewModel().rewardPending = false
            AppluckHelper.launch(activity, activity.resultLauncher, TrackSpec().apply {
                putExtra("page_name", activity.getViewModel().source)
                putExtra("enter_type", "reward_video_timeout")
                putExtra("oid", TmUnlockRwEvent.oid)
            })
            activity.getLoadingView().setLoading(false)
        }
    }

}
