/*
 * Mirrors the rewarded wrapper for a rewarded interstitial ad and exposes it as an ActivityAd.
 * Each show call replaces the ad's content callback and paid-event listener with ones bound to the
 * given FullScreenAdListener, so a repeated show reports to the latest listener. delegate just
 * stores an oid in a public field.
 */
package fd

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.kk.adpack.config.AdUnit
import ads2.ActivityAd
import app.ads.events.FullScreenAdListener

class RewardedInterstitialAdWrapper(private val rewardedInterstitialAd: RewardedInterstitialAd, oid: String, adUnit: AdUnit): ActivityAd(
    rewardedInterstitialAd, oid, adUnit
) {
    var delegateOid: String? = null

    override fun show(activity: Activity, listener: FullScreenAdListener) {
        // Set before show so the first showed or failed event already has a callback.
        rewardedInterstitialAd.fullScreenContentCallback = RewardedInterstitialCallback(listener)
        rewardedInterstitialAd.onPaidEventListener = OnPaidEventListener { adValue -> onPaidEvent(adValue) }
        // The reward grant comes only through this listener and maps to onRewarded.
        rewardedInterstitialAd.show(activity, OnUserEarnedRewardListener { listener.onRewarded() })
    }

    override fun delegate(delegateOid: String) {
        this.delegateOid = delegateOid
    }

    class RewardedInterstitialCallback(private val listener: FullScreenAdListener): FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            listener.onAdClosed()
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            listener.onAdFailedToShow(adError.message)
        }

        override fun onAdShowedFullScreenContent() {
            listener.onAdShowed()
        }
    }
}
