/*
 * Builds ad loaders and display objects for the "MAX" provider, picking the class from the ad
 * unit's integer format. The constructor copies a callback out of config.b onto
 * BackgroundViewModel, and config.a feeds per-oid entries to native loaders only. createAd returns
 * a loader for every format, while createNativeAd returns null for any format outside
 * supportedFormats.
 */
package app.ads.max

import app.ads.events.AdEventListener
import app.ads2.BannerAdLoader
import app.ads2.InterstitialAdLoader
import app.ads2.MrecAdLoader
import app.ads2.NativeAdLoader
import app.ads2.RewardedAdLoader
import ad.display.AdUnitDisplay
import ad.provider.AdProvider
import adloader.AdLoader
import adloader.MaxInterstitialAd
import adshower.AdShower
import background.BackgroundViewModel
import com.kk.adpack.config.AdUnit
import com.applovin.mediation.MaxAd
import f1.ViewIdsRegistry

class MaxAdFactory(val config: ViewIdsRegistry?) : AdProvider {

    /**
     * When config carries a revenue listener in b, it is stored on BackgroundViewModel once, before
     * any ad is created.
     */
    init {
        (config?.b as ((String, MaxAd) -> Unit)?)?.let {
            BackgroundViewModel.britenixListViewModel = it
        }
    }

    override fun createAd(
        oid: String,
        adUnit: AdUnit,
        adUnitListener: AdEventListener
    ): AdLoader {
        // Formats without their own branch, such as 5, fall to the else branch and get a
        // MaxInterstitialAd tagged "MAX".
        return when (adUnit.format) {
            0 -> InterstitialAdLoader(oid, adUnit, adUnitListener)
            1 -> RewardedAdLoader(oid, adUnit, adUnitListener)
            4 -> {
                // A null config, a null map or a missing oid key all pass null to NativeAdLoader.
                val adConfigMap = config?.a
                val adConfigEntry = adConfigMap?.get(oid)
                NativeAdLoader(oid, adUnit, adUnitListener, adConfigEntry)
            }

            6 -> BannerAdLoader(oid, adUnit, adUnitListener)
            7 -> MrecAdLoader(oid, adUnit, adUnitListener)
            else -> MaxInterstitialAd("MAX", oid, adUnit, adUnitListener)
        }
    }

    override fun createNativeAd(
        oid: String,
        adUnit: AdUnit,
        adUnitListener: AdEventListener
    ): AdShower? {
        // Format 5, for example, gets null here even though createAd still builds a loader for it.
        return if (!supportedFormats.contains(adUnit.format)) {
            null
        } else AdUnitDisplay(oid, adUnit, adUnitListener)
    }

    override val name = "MAX"

    companion object {
        val supportedFormats = listOf(0, 1, 4, 6, 7)
    }
}
