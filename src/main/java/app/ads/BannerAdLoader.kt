/*
 * Builds a banner view sized from the configured width, starts one request on it, and reports the
 * result through the AdSlot base. The loaded view itself goes into the wrapper, and it is still
 * GONE because nothing here makes it visible. A failed load passes only the error message to fail.
 */
package app.ads

import android.app.Activity
import android.util.Log
import android.view.View

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.kk.adpack.config.AdUnit

import adsize.AdSizes
import adsize.AdWidthMessage

import app.ads.events.AdEventListener

import banner.BannerAdWrapper

import core.AdSlot

import logging.AdLogConfig

class BannerAdLoader(
    oid: String,
    adUnit: AdUnit,
    adUnitListener: AdEventListener
) : AdSlot(oid, adUnit, adUnitListener) {

    override fun load(activity: Activity) {
        super.load(activity)

        val context = activity.applicationContext
        val adView = AdView(context).apply {
            // Adaptive banner sized to the configured width, plain banner as fallback
            adSize = try {
                val density = AdSizes.resources.displayMetrics.density
                val adWidthPixels = AdSizes.adWidthPixels
                // Converts pixels to dp, which the adaptive size takes. For example, 1080 px at
                // density 3.0 gives 360, and because toInt truncates, 1079 px gives 359.
                val adWidth = (adWidthPixels / density).toInt()
                if (AdLogConfig.enabled) {
                    Log.i(AdLogConfig.tag, AdWidthMessage(adWidth).invoke())
                }
                AdSize.getPortraitAnchoredAdaptiveBannerAdSize(context, adWidth)
            } catch (e: Exception) {
                e.printStackTrace()
                AdSize.BANNER
            }
            adUnitId = adUnit.value
            visibility = View.GONE
        }

        adView.adListener = object : AdListener() {
            var loaded = false

            override fun onAdLoaded() {
                // The flag limits succeed to one call per listener, even if the view reports a
                // later load.
                if (loaded) return
                loaded = true
                succeed(BannerAdWrapper(adView, oid, adUnit))
            }

            override fun onAdFailedToLoad(ad: LoadAdError) {
                fail(ad.message)
            }
        }

        val request = AdRequest.Builder().build()
        adView.loadAd(request)
    }
}
