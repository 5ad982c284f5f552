package com.bralerix.ui.wallpaper.detail

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import ad.RewardListener
import app.util.viewmodel.EventObserver
import appluck.AppluckManager
import com.bralerix.plugin.track.TrackSpec
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import sticker.detail.WallpaperUnlockViewModel
import ui.wallpaper2.WpUnlockRw

/**
 * The preview screen's part of unlocking: when the unlock sheet asks (rewardRequest) it shows the
 * rewarded ad WpUnlockRw, at once when one is loaded, else once it loads; a close grants the unlock
 * only when the reward came first. If no ad loads within AppluckManager's time-out, the AppLuck page
 * is offered through launcher and its answer comes back to onAppluckResult.
 */
class WallpaperUnlockReward(
    private val activity: FragmentActivity,
    private val viewModel: WallpaperUnlockViewModel,
    private val launcher: ActivityResultLauncher<Intent>?,
) : DefaultLifecycleObserver {
    private var waiting = false
    private var timeout: Job? = null

    private val listener = object : RewardListener() {
        override fun onAdLoaded(oid: String) {
            if (!waiting || activity.isFinishing) return
            waiting = false
            timeout?.cancel()
            WpUnlockRw.show(activity)
        }

        override fun onAdClosed(oid: String) {
            super.onAdClosed(oid)
            if (rewardEarned) viewModel.onRewardGranted() else viewModel.onRewardMissed()
        }
    }

    fun attach() {
        WpUnlockRw.setListener(listener)
        activity.lifecycle.addObserver(this)
        viewModel.rewardRequest.observe(activity, EventObserver { showAd() })
    }

    private fun showAd() {
        if (WpUnlockRw.isReady()) {
            WpUnlockRw.show(activity)
            return
        }
        waiting = true
        WpUnlockRw.load(activity)
        timeout = activity.lifecycleScope.launch {
            delay(AppluckManager.getTimeout())
            if (!waiting) return@launch
            waiting = false
            val appluck = launcher
            if (appluck == null) {
                viewModel.onRewardMissed()
                return@launch
            }
            val spec = TrackSpec()
            spec.putExtra("page_name", activity.intent.getStringExtra("page_name").orEmpty())
            spec.putExtra("enter_type", "reward_video_timeout")
            spec.putExtra("oid", WpUnlockRw.oid)
            AppluckManager.start(activity, appluck, spec)
        }
    }

    /**
     * The AppLuck page's answer: a reward (RESULT_OK and appluck_reward_result) is granted by the
     * activity's o_2 case 21; any other answer ends the wait here.
     */
    fun onAppluckResult(result: ActivityResult) {
        val rewarded = result.resultCode == Activity.RESULT_OK &&
            result.data?.getBooleanExtra("appluck_reward_result", false) == true
        if (!rewarded) viewModel.onRewardMissed()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        WpUnlockRw.removeListener(listener)
        timeout?.cancel()
    }
}
