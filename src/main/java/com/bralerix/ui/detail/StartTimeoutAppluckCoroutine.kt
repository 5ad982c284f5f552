/*
 * After the AppluckManager timeout, and only if ThemeUtils.isAvailable holds for the app context,
 * turns off the download listener, starts Appluck with a reward-video-timeout TrackSpec, and
 * clears download loading.
 */
package com.bralerix.ui.detail

import appcontext.AppContextHolder
import appluck.AppluckManager
import com.bralerix.plugin.track.TrackSpec
import kotlinx.coroutines.delay
import util.ThemeUtils
import app.state.UnlockRwState

suspend fun StickerDetailActivity.startTimeoutAppluck() {
    val timeout = AppluckManager.getTimeout()
    // delay can be cancelled, so cancelling the caller's coroutine before the timeout skips
    // everything below.
    delay(timeout)
    if (ThemeUtils.isAvailable(AppContextHolder.getInstance().getContext())) {
        downloadListener.active = false
        val appluck = AppluckManager
        val launcher = resultLauncher
        val spec = TrackSpec()
        spec.putExtra("page_name", pageNameLazy.value)
        spec.putExtra("enter_type", "reward_video_timeout")
        spec.putExtra("oid", UnlockRwState.oid)
        appluck.start(this, launcher, spec)
        getDownloadViewModel().setLoading(false)
    }
}
