/*
 * Loads a rewarded ad for the configured unit once the base load has run, and reports back through
 * the AdSlot base. A successful load wraps the ad with the slot's oid and unit before calling
 * succeed. A failed load calls fail with just the message taken from the load error.
 */
package app.ads

import android.app.Activity

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.kk.adpack.config.AdUnit

import app.ads.events.AdEventListener

import core.AdSlot

import fd.RewardedAdWrapper

class RewardedAdLoader(
    oid: String,
    adUnit: AdUnit,
    adUnitListener: AdEventListener
) : AdSlot(oid, adUnit, adUnitListener) {

    override fun load(activity: Activity) {
        super.load(activity)
        val request = AdRequest.Builder().build()
        RewardedAd.load(
            activity.applicationContext,
            adUnit.value,
            request,
            object : RewardedAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedAd) {
                    val wrapper = RewardedAdWrapper(ad, oid, adUnit)
                    succeed(wrapper)
                }

                override fun onAdFailedToLoad(ad: LoadAdError) {
                    fail(ad.message)
                }
            })
    }

}
