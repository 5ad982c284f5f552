/*
 * Gives every MAX rewarded-ad callback an empty default, so a subclass overrides only the load,
 * display, hide, display-failure and reward events it cares about.
 */
package app.ads.listener

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener

abstract class RewardedAdAdapter : MaxRewardedAdListener {
    override fun onAdLoaded(p0: MaxAd) {}
    override fun onAdLoadFailed(p0: String, p1: MaxError) {}
    /**
     * Click, video start and video completion are final, so subclasses cannot hook them and they
     * always do nothing.
     */
    final override fun onAdClicked(p0: MaxAd) {}
    override fun onAdDisplayed(p0: MaxAd) {}
    override fun onAdHidden(p0: MaxAd) {}
    override fun onAdDisplayFailed(p0: MaxAd, p1: MaxError) {}
    override fun onUserRewarded(p0: MaxAd, p1: MaxReward) {}
    final override fun onRewardedVideoStarted(p0: MaxAd) {}
    final override fun onRewardedVideoCompleted(p0: MaxAd) {}
}
