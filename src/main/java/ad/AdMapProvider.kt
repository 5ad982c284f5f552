package ad

import ad.display.AdUnitDisplay
import ad.provider.AdProvider
import adloader.AdLoader
import ads.ErrorAd
import adshower.AdShower
import app.ads.AppOpenAdLoader
import app.ads.BannerAdLoader
import app.ads.InterstitialAdLoader
import app.ads.NativeAdLoader
import app.ads.RewardedAdLoader
import app.ads.RewardedInterstitialAdLoader
import app.ads.events.AdEventListener
import com.facebook.internal.j_2
import com.google.android.gms.ads.AdValue
import com.kk.adpack.config.AdUnit
import nativead.NativeAdRenderer

/**
 * The "AdMob" provider: loaders by AdUnit.format (0 interstitial, 1 rewarded, 2 rewarded interstitial, 3 app open,
 * 4 native with the oid's renderer, 6 banner). It registers the renderers for NativeAdHolder and the
 * paid-event reporter for the AdMob wrappers.
 */
class AdMapProvider(config: j_2) : AdProvider {
    init {
        NativeAdRenderer.mRenders = config.a
        paidListener = config.b
    }

    override val name = "AdMob"

    override fun createAd(oid: String, adUnit: AdUnit, adUnitListener: AdEventListener): AdLoader =
        when (adUnit.format) {
            0 -> InterstitialAdLoader(oid, adUnit, adUnitListener)
            1 -> RewardedAdLoader(oid, adUnit, adUnitListener)
            2 -> RewardedInterstitialAdLoader(oid, adUnit, adUnitListener)
            3 -> AppOpenAdLoader(oid, adUnit, adUnitListener)
            4 -> NativeAdLoader(oid, adUnit, adUnitListener, NativeAdRenderer.mRenders?.get(oid))
            6 -> BannerAdLoader(oid, adUnit, adUnitListener)
            else -> ErrorAd("AdMob format ${adUnit.format} not supported", oid, adUnit, adUnitListener)
        }

    override fun createNativeAd(oid: String, adUnit: AdUnit, adUnitListener: AdEventListener): AdShower =
        AdUnitDisplay(oid, adUnit, adUnitListener)

    companion object {
        /** Set from the config; AdMob ads report each paid impression to it. */
        @JvmField
        var paidListener: ((String, AdValue, Any, String, String?) -> Unit)? = null
    }
}
