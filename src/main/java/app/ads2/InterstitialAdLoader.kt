/*
 * Loads a MaxInterstitialAd for AdLoader2. Once loaded, the ad is wrapped in an
 * InterstitialAdController and passed to onShown. A load failure goes to onLoadFailed with the SDK
 * message. Unlike the view-based loaders, this one keeps its listener attached after the first
 * result.
 */
package app.ads2

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import ads3.InterstitialAdController
import app.ads.events.AdEventListener
import app.ads.listener.RewardedAdAdapter
import com.kk.adpack.config.AdUnit

class InterstitialAdLoader(
    oid: String,
    adUnit: AdUnit,
    adUnitListener: AdEventListener,
) : AdLoader2(oid, adUnit, adUnitListener) {

    override fun createAd(activity: Activity) {
        val interstitialAd = MaxInterstitialAd(adUnit.value, activity)
        interstitialAd.setListener(object : RewardedAdAdapter() {
            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                super.onAdLoadFailed(adUnitId, error)
                // A null SDK message becomes an empty string, so AdLoader2 still runs its failure
                // path and clears the loading mark.
                onLoadFailed(error.message ?: "")
            }

            override fun onAdLoaded(ad: MaxAd) {
                onShown(InterstitialAdController(interstitialAd, oid, adUnit))
            }
        })
        interstitialAd.setRevenueListener { _: MaxAd? -> }
        interstitialAd.loadAd()
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
