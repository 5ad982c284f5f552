/*
 * Shows a MAX interstitial and forwards its display callbacks to a FullScreenAdListener, recording
 * shown and hidden state for the ad unit in AdUnitDisplay before each callback. Each show call
 * replaces the ad's event and revenue listeners, then calls showAd. delegate only stores
 * delegateOid; because it is lateinit, reading it before delegate runs throws.
 */
package ads3

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.kk.adpack.config.AdUnit
import ad.display.AdUnitDisplay
import ads2.ActivityAd
import app.ads.events.FullScreenAdListener
import app.ads.listener.RewardedAdAdapter

internal class InterstitialAdController(
    val interstitialAd: MaxInterstitialAd,
    oid: String,
    adUnit: AdUnit,
) : ActivityAd(interstitialAd, oid, adUnit) {

    lateinit var delegateOid: String

    override fun delegate(delegateOid: String) {
        this.delegateOid = delegateOid
    }

    override fun show(activity: Activity, listener: FullScreenAdListener) {
        // The listener is set anew on every show, so only the latest FullScreenAdListener receives
        // events.
        interstitialAd.setListener(object : RewardedAdAdapter() {

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                super.onAdDisplayFailed(ad, error)
                listener.onAdFailedToShow(error.message ?: "")
            }

            override fun onAdDisplayed(ad: MaxAd) {
                AdUnitDisplay.markShown(adUnit.value)
                listener.onAdShowed()
            }

            override fun onAdHidden(ad: MaxAd) {
                AdUnitDisplay.markHidden(adUnit.value)
                listener.onAdClosed()
            }

        })

        interstitialAd.setRevenueListener(::onAdRevenuePaid)

        // An exception from showAd is only printed; no listener callback reports it.
        try {
            interstitialAd.showAd()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
