package app.callback

import com.google.android.gms.ads.nativead.NativeAd
import core.AdSlot
import nativead.NativeAdHolder

/** AdMob's native-ad callback; kind 9: target is the AdSlot that asked, which gets the ad wrapped. */
class NativeAdCallback(private val target: Any, private val kind: Int) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(ad: NativeAd) {
        val slot = target as AdSlot
        slot.succeed(NativeAdHolder(ad, slot.oid, slot.adUnit))
    }
}
