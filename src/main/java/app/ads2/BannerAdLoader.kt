/*
 * Loads a banner through a fresh MaxAdView for AdLoader2 and wraps the loaded view in a
 * MaxBannerAd. The listener is detached on the first result, so each attempt reaches AdLoader2
 * only once, through either onLoadFailed or onShown.
 */
package app.ads2

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import ads.banner.MaxBannerAd
import app.ads.events.AdEventListener
import app.ads.listener.AdViewAdapter
import com.kk.adpack.config.AdUnit

internal class BannerAdLoader(oid: String, adUnit: AdUnit, adUnitListener: AdEventListener) : AdLoader2(oid, adUnit, adUnitListener) {

    override fun createAd(activity: Activity) {
        val view = MaxAdView(adUnit.value, MaxAdFormat.BANNER, activity)
        view.setListener(object : AdViewAdapter() {

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                super.onAdLoadFailed(adUnitId, error)
                view.setListener(null)
                onLoadFailed(error.message ?: "")
            }

            override fun onAdLoaded(ad: MaxAd) {
                view.setListener(null)
                onShown(MaxBannerAd(view, oid, adUnit))
            }
        })
        view.loadAd()
        // Auto-refresh is stopped right after the load request, so the view does not reload itself
        // on a timer after this single load.
        view.stopAutoRefresh()
    }
}
