/*
 * Loads an interstitial ad for the configured unit after running the base load, then reports the
 * outcome through the AdSlot base. On success the ad is wrapped together with the slot's oid and
 * unit and handed to succeed. On failure only the error message from the load error reaches fail,
 * and the rest of the error object is dropped.
 */
package app.ads

import android.app.Activity

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.kk.adpack.config.AdUnit

import ads.InterstitialAdWrapper

import app.ads.events.AdEventListener

import core.AdSlot

class InterstitialAdLoader(
    oid: String,
    adUnit: AdUnit,
    adUnitListener: AdEventListener
) : AdSlot(oid, adUnit, adUnitListener) {

    override fun load(activity: Activity) {
        super.load(activity)
        val request = AdRequest.Builder().build()
        InterstitialAd.load(
            activity.applicationContext,
            adUnit.value,
            request,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    val wrapper = InterstitialAdWrapper(ad, oid, adUnit)
                    succeed(wrapper)
                }

                override fun onAdFailedToLoad(ad: LoadAdError) {
                    fail(ad.message)
                }
            })
    }

}
