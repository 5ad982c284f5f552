/*
 * Loads an AppLovin MAX rewarded ad for the unit held by AdLoader2 and reports the result through
 * onLoaded or onLoadFailed; the listener is attached before loadAd so a fast result still reaches
 * it.
 */
package app.ads2

import android.app.Activity
import app.ads.events.AdEventListener
import app.ads.listener.RewardedAdAdapter
import ads.reward.RewardedAdPresenter
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxRewardedAd
import com.kk.adpack.config.AdUnit

class RewardedAdLoader(oid: String, adUnit: AdUnit, adUnitListener: AdEventListener) : AdLoader2(oid, adUnit, adUnitListener) {
    override fun createAd(activity: Activity) {
        val rewardedAd = MaxRewardedAd.getInstance(adUnit.value, activity)
        rewardedAd.setListener(object : RewardedAdAdapter() {
            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                super.onAdLoadFailed(adUnitId, error)
                // A null error message is passed on as an empty string.
                onLoadFailed(error.message ?: "")
            }

            override fun onAdLoaded(ad: MaxAd) {
                // On success, the same MaxRewardedAd instance is wrapped with oid and adUnit in a
                // RewardedAdPresenter that is handed to onLoaded.
                onLoaded(RewardedAdPresenter(rewardedAd, oid, adUnit))
            }
        })
        rewardedAd.loadAd()
    }
}
