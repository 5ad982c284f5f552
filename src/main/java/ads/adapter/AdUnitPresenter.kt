/*
 * Adapts ad objects to the AdShower interface and forwards their callbacks to one AdEventListener,
 * tagged with this presenter's oid and adUnit. Full-screen ads report through an anonymous
 * FullScreenAdListener. Native ads are rendered into a ViewGroup only when a renderer is
 * registered for the oid.
 */
package ads.adapter

import android.app.Activity
import android.view.ViewGroup
import com.kk.adpack.config.AdUnit
import ads2.ActivityAd
import ads2.BaseAd
import display.AdShower
import app.ads.events.AdEventListener
import app.ads.events.FullScreenAdListener
import nativead.NativeAdHolder
import nativead.NativeAdRenderer

class AdUnitPresenter(
    private val oid: String,
    private val adUnit: AdUnit,
    private val adUnitListener: AdEventListener
) : AdShower {

    /**
     * Always returns true once ad.show has been called, because let discards the call's own
     * result.
     */
    override fun show(
        activity: Activity,
        ad: ActivityAd
    ) = ad.show(activity, object : FullScreenAdListener {
        override fun onAdLoaded() {
            adUnitListener.onAdLoaded(oid, adUnit)
        }

        override fun onAdShowed() {
            adUnitListener.onAdFailedToShow(oid, adUnit)
        }

        override fun onAdClosed() {
            adUnitListener.onRewardEarned(oid, adUnit)
        }

        override fun onAdFailedToShow(err: String) {
            adUnitListener.onAdLoadStarted(oid, adUnit, err)
        }
    }).let { true }

    override fun renderNative(
        viewGroup: ViewGroup,
        ad: BaseAd
    ): BaseAd? {
        // A native holder is rejected with an error message and null when no renderer is
        // registered under oid, including when the registry map itself is null; any other ad goes
        // straight to show.
        if (ad is NativeAdHolder<*> && NativeAdRenderer.Registry.renderers?.get(oid) == null) {
            adUnitListener.onAdLoadStarted(oid, adUnit, "missing AdMobNativeAdOptions")
            return null
        }
        ad.show(viewGroup)
        adUnitListener.onAdFailedToShow(oid, adUnit)
        return ad
    }
}
