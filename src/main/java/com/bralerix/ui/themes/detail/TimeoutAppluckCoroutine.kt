/*
 * After the Appluck timeout passes, opens Appluck instead of the reward video and reports the
 * unlock as failed.
 */
package com.bralerix.ui.themes.detail

import appcontext.AppContextHolder
import appluck.AppluckHelper
import com.bralerix.plugin.track.TrackSpec
import app.analytics.events.TmUnlockRwEvent
import kotlinx.coroutines.delay
import util.ThemeUtils

/**
 * Waits for the Appluck timeout, then opens Appluck in place of the reward video
 */
suspend fun ThemeDetailActivity.startTimeoutAppluck() {
    delay(AppluckHelper.timeoutMillis())
    // With no network nothing happens, so the apply continues. Otherwise applying is cancelled
    // before Appluck launches.
    if (ThemeUtils.isNetworkAvailable(AppContextHolder.instance().context())) {
        cancelApplying()
        AppluckHelper.launch(this@startTimeoutAppluck, downloadResultLauncher, TrackSpec().apply {
            putExtra("page_name", intent.getStringExtra("page_name") ?: "")
            putExtra("enter_type", "reward_video_timeout")
            putExtra("oid", TmUnlockRwEvent.oid)
        })
        downloadViewModel.postUnlock(false)
    }
}
