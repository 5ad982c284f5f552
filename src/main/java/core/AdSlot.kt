package core

import adloader.AdLoader
import ads2.AdItem
import android.app.Activity
import app.ads.events.AdEventListener
import com.kk.adpack.config.AdUnit

/**
 * Base of the AdMob and MAX loaders (also imported as adslot.AdSlot): load reports the start,
 * succeed/onShown/onLoaded hand a loaded ad to the scene, fail/onLoadFailed report an error.
 */
abstract class AdSlot(
    val oid: String,
    final override val adUnit: AdUnit,
    val adUnitListener: AdEventListener,
) : AdLoader {
    override val name: String get() = oid

    override fun load(activity: Activity) {
        adUnitListener.onAdLoadStarted(oid, adUnit)
    }

    open fun onShown(ad: AdItem) {
        adUnitListener.onAdLoaded(ad)
    }

    open fun onLoadFailed(errorMsg: String) {
        adUnitListener.onAdLoadError(oid, adUnit, errorMsg)
    }

    fun onLoaded(ad: AdItem) = onShown(ad)

    fun succeed(ad: AdItem) = onShown(ad)

    fun fail(errorMsg: String) = onLoadFailed(errorMsg)
}
