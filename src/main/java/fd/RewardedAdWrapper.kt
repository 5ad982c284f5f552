/*
 * Wraps a Google Mobile Ads rewarded ad as an ActivityAd so the app can show it through its
 * FullScreenAdListener. show installs the content callback and the paid-event listener before it
 * calls show. That way the lifecycle, revenue and reward events of that showing all reach the
 * listener or onPaidEvent.
 */
package fd

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardedAd
import com.kk.adpack.config.AdUnit
import ads2.ActivityAd
import app.ads.events.FullScreenAdListener

class RewardedAdWrapper(private val rewardedAd: RewardedAd, oid: String, adUnit: AdUnit): ActivityAd(
    rewardedAd, oid, adUnit
) {
    var delegateOid: String? = null

    override fun show(activity: Activity, listener: FullScreenAdListener) {
        rewardedAd.fullScreenContentCallback = RewardedAdCallback(listener)
        rewardedAd.onPaidEventListener = OnPaidEventListener { adValue -> onPaidEvent(adValue) }
        // The reward arrives through this listener, separate from the content callback, and
        // becomes onRewarded.
        rewardedAd.show(activity, OnUserEarnedRewardListener { listener.onRewarded() })
    }

    override fun delegate(delegateOid: String) {
        this.delegateOid = delegateOid
    }


    class RewardedAdCallback(private val listener: FullScreenAdListener): FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            listener.onAdClosed()
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            // Only the error message is passed on; the error code and domain are dropped.
            listener.onAdFailedToShow(adError.message)
        }

        override fun onAdShowedFullScreenContent() {
            listener.onAdShowed()
        }
    }
}
