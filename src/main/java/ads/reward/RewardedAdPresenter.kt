/*
 * Shows a MAX rewarded ad and turns its callbacks into FullScreenAdListener calls. On display and
 * on dismissal it marks the ad unit's value as shown or hidden in AdTracker before telling the
 * listener.
 */
package ads.reward

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.ads.MaxRewardedAd
import com.kk.adpack.config.AdUnit
import app.ads.listener.RewardedAdAdapter
import ads2.ActivityAd
import app.ads.events.FullScreenAdListener
import ad.display.AdUnitDisplay as AdTracker

class RewardedAdPresenter(
    val rewardedAd: MaxRewardedAd,
    oid: String,
    adUnit: AdUnit,
) : ActivityAd(rewardedAd, oid, adUnit) {

    /**
     * Holds the oid passed to delegate, and is null until delegate is called.
     */
    var delegateOid: String? = null

    override fun delegate(delegateOid: String) {
        this.delegateOid = delegateOid
    }

    /**
     * Each call replaces the ad's listener and revenue listener before showAd. Callbacks from this
     * show therefore reach the given listener and not one set by an earlier show.
     */
    override fun show(activity: Activity, listener: FullScreenAdListener) {
        rewardedAd.setListener(object : RewardedAdAdapter() {
            override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
                listener.onAdLoaded()
            }

            override fun onAdDisplayed(ad: MaxAd) {
                AdTracker.markShown(adUnit.value)
                listener.onAdShowed()
            }

            override fun onAdHidden(ad: MaxAd) {
                AdTracker.markHidden(adUnit.value)
                listener.onAdClosed()
            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                super.onAdDisplayFailed(ad, error)
                listener.onAdFailedToShow(error.message ?: "")
            }
        })
        // Revenue events are passed to onRevenuePaid with the ad that earned them.
        rewardedAd.setRevenueListener { ad -> onRevenuePaid(ad) }
        rewardedAd.showAd()
    }
}
