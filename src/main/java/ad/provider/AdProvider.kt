/*
 * Declares what an ad source supplies: a name to match on, a loader factory and an optional
 * native-ad factory.
 */
package ad.provider

import app.ads.events.AdEventListener
import adloader.AdLoader as AdBase
import adshower.AdShower
import com.kk.adpack.config.AdUnit

interface AdProvider {
    val name: String
    fun createAd(oid: String, adUnit: AdUnit, adUnitListener: AdEventListener): AdBase
    fun createNativeAd(oid: String, adUnit: AdUnit, adUnitListener: AdEventListener): AdShower?
}
