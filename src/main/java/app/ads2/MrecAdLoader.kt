/*
 * Follows the banner loader's flow with the MREC format. Each attempt uses one MaxAdView, detaches
 * the listener on the first result and hands the loaded view to onShown as a MaxBannerAd.
 */
package app.ads2

import android.app.Activity
import android.view.View
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import ads.banner.MaxBannerAd
import app.ads.events.AdEventListener
import app.ads.listener.AdViewAdapter
import com.kk.adpack.config.AdUnit

class MrecAdLoader(oid: String, adUnit: AdUnit, adUnitListener: AdEventListener) : AdLoader2(oid, adUnit, adUnitListener) {
    override fun createAd(activity: Activity) {
        val view: MaxAdView = MaxAdView(adUnit.value, MaxAdFormat.MREC, activity)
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
        // The view starts hidden and its auto-refresh is stopped, so it neither shows itself nor
        // reloads on its own after this load.
        view.visibility = View.GONE
        view.stopAutoRefresh()
    }
}
