/*
 * Loads a rewarded interstitial ad for the configured unit, calling the base load first and
 * building a default request. The result goes back through the AdSlot base: a loaded ad is wrapped
 * with the slot's oid and unit and passed to succeed. A load error hands only its message to fail,
 * so its other details are not passed on.
 */
package app.ads

import android.app.Activity

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.kk.adpack.config.AdUnit

import app.ads.events.AdEventListener

import core.AdSlot

import fd.RewardedInterstitialAdWrapper

class RewardedInterstitialAdLoader(
    oid: String,
    adUnit: AdUnit,
    adUnitListener: AdEventListener
) : AdSlot(oid, adUnit, adUnitListener) {

    override fun load(activity: Activity) {
        super.load(activity)
        val request = AdRequest.Builder().build()
        RewardedInterstitialAd.load(
            activity.applicationContext,
            adUnit.value,
            request,
            object : RewardedInterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedInterstitialAd) {
                    val wrapper = RewardedInterstitialAdWrapper(ad, oid, adUnit)
                    succeed(wrapper)
                }

                override fun onAdFailedToLoad(ad: LoadAdError) {
                    fail(ad.message)
                }
            })
    }
}
