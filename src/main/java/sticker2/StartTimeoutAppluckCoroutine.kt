/*
 * After waiting the manager's timeout, starts the AppluckManager flow from the fragment's activity
 * with tracking extras, clears the reward-await flag and posts type 0 to the ad view model, but
 * only when ThemeUtils reports availability.
 */
package sticker2

import com.bralerix.plugin.track.TrackSpec
import appluck.AppluckManager
import appcontext.AppContextHolder as AppContext
import kotlinx.coroutines.delay
import app.state.UnlockRwState
import util.ThemeUtils

internal suspend fun StickerPreviewFragment.startTimeoutAppluck() {
    delay(AppluckManager.getTimeout())
    // Checked after the delay because the fragment may have detached while waiting.
    val ctx = activity ?: return
    if (ThemeUtils.isAvailable(AppContext.getInstance().getContext())) {
        rewardListener.awaitingReward = false
        val spec = TrackSpec()
        spec.putExtra("page_name", viewModel.pageName)
        spec.putExtra("enter_type", "reward_video_timeout")
        spec.putExtra("oid", UnlockRwState.oid)
        AppluckManager.start(ctx, setupLauncher, spec)
        adViewModel.postType(0)
    }
}
