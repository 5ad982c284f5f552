package sticker2

import com.bralerix.plugin.track.TrackSpec
import config.TimeoutConfig
import appcontext.AppContextHolder as AppContext
import kotlinx.coroutines.delay
import app.state.UnlockRwState
import util.ThemeUtils

private suspend fun AppluckLandingPageFragment.startTimeoutAppluck() {
    delay(TimeoutConfig.getTimeoutMillis())
    // If the fragment was detached during the delay, nothing happens.
    val ctx = activity ?: return
    if (ThemeUtils.isAvailable(AppContext.getInstance().getContext())) {
        // The download listener is disabled before the landing page opens, and only when
        // ThemeUtils.isAvailable is true.
        downloadListener.enabled = false
        val spec = TrackSpec()
        spec.putExtra("page_name", viewModel.pageName)
        spec.putExtra("enter_type", "reward_video_timeout")
        spec.putExtra("oid", UnlockRwState.oid)
        TimeoutConfig.openLandingPage(ctx, setupLauncher, spec)
        adViewModel.setLoading(false)
    }
}
