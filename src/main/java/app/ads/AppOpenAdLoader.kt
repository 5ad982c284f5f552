/*
 * Loads a portrait app open ad for the configured unit and reports the result through the AdSlot
 * base. A loaded ad is wrapped with the slot's oid and unit and passed to succeed. A load error
 * passes only its message to fail. The base load runs before the request is built.
 */
package app.ads

import android.app.Activity

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.kk.adpack.config.AdUnit

import app.ads.events.AdEventListener

import appopen.AppOpenAdWrapper

import core.AdSlot

class AppOpenAdLoader(
    oid: String,
    adUnit: AdUnit,
    adUnitListener: AdEventListener
) : AdSlot(oid, adUnit, adUnitListener) {

    override fun load(activity: Activity) {
        super.load(activity)
        val request = AdRequest.Builder().build()
        AppOpenAd.load(
            activity.applicationContext,
            this.adUnit.value,
            request,
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    val wrapper = AppOpenAdWrapper(ad, oid, adUnit)
                    succeed(wrapper)
                }

                override fun onAdFailedToLoad(ad: LoadAdError) {
                    fail(ad.message)
                }
            }
        )
    }
}
