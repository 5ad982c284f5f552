/*
 * Tracks whether the ad on screen granted a reward. onAdShowed clears rewardEarned and
 * onRewardEarned sets it, so when onAdClosed runs the flag describes that one show only.
 */
package ad

import android.util.Log
import androidx.annotation.CallSuper
import debug.DebugConfig
import app.ads.events.AdEventLogger

open class RewardListener: AdEventLogger {

    var rewardEarned = false

    /**
     * Subclasses must call super, or the flag would never be set.
     */
    @CallSuper
    override fun onRewardEarned(oid: String) {
        rewardEarned = true
        if (DebugConfig.enabled) {
            Log.d("ThemeLog", "onRewardEarned rewardEarned $rewardEarned")
        }
    }


    override fun onAdLoadStarted(oid: String) {

    }

    override fun onAdClosed(oid: String) {
        if (DebugConfig.enabled) {
            Log.d("ThemeLog", "onAdClosed rewardEarned $rewardEarned")
        }
    }
    override fun onAdFailedToShow(oid: String, errorMessage: String?) {

    }

    /**
     * Subclasses must call super, or a reward from an earlier show would carry over.
     */
    @CallSuper
    override fun onAdShowed(oid: String) {
        rewardEarned = false
        if (DebugConfig.enabled) {
            Log.d("ThemeLog", "onAdShowed rewardEarned $rewardEarned")
        }
    }

    override fun onAdLoadError(oid: String, errorMsg: String) {
        super.onAdLoadError(oid, errorMsg)
    }
}
