package ad.provider

import app.ads.events.AdEventListener
import ads.timing.LoggingAdLoader
import adloader.AdLoader as AdBase
import ads.ErrorAd
import com.kk.adpack.config.AdUnit

object AdProviderRegistry {
    /**
     * Lookups walk this list in insertion order.
     */
    val providers = ArrayList<AdProvider>()
    fun loadAd(oid: String, adUnit: AdUnit, adUnitListener: AdEventListener): AdBase {
        val source = adUnit.source
        // The first registered provider whose name matches the source wins, so later providers
        // with the same name are never used.
        val provider = providers.firstOrNull { it.name.equals(source, ignoreCase = true) }
        // ads from a known source are wrapped; an unknown source yields an error ad
        return provider?.createAd(oid, adUnit, adUnitListener)?.let {
            LoggingAdLoader(it)
        } ?:ErrorAd("No Source", oid, adUnit, adUnitListener)
    }

}
