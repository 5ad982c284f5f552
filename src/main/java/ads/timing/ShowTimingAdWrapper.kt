/*
 * Decorates an AdShower so that show and createAdView each forward to the delegate and return its
 * result unchanged, logging the call's duration in milliseconds whenever ad logging is enabled.
 */
package ads.timing

import android.app.Activity
import android.os.SystemClock
import android.util.Log
import android.view.ViewGroup
import ads2.ActivityAd
import ads2.BaseAd
import logging.AdLogConfig
import adshower.AdShower

class ShowTimingAdWrapper(private val delegate: AdShower) : AdShower {
    override fun show(activity: Activity, ad: ActivityAd?): Boolean {
        val start = SystemClock.uptimeMillis()
        // The start time is read before the flag check, so even with logging off each call still
        // costs one clock read.
        val shown = delegate.show(activity, ad)
        if (AdLogConfig.enabled) {
            val elapsed = SystemClock.uptimeMillis() - start
            Log.i(AdLogConfig.tag, "$ad show elapsed: $elapsed")
        }
        return shown
    }

    override fun createAdView(viewGroup: ViewGroup, ad: BaseAd?): BaseAd {
        val start = SystemClock.uptimeMillis()
        val adView = delegate.createAdView(viewGroup, ad)
        if (AdLogConfig.enabled) {
            val elapsed = SystemClock.uptimeMillis() - start
            Log.i(AdLogConfig.tag, "$ad show elapsed: $elapsed")
        }
        return adView
    }
}
