/*
 * Gives every ad event callback a default body that writes the event to the ad log. Each callback
 * wraps its arguments in a message object from this package and calls that object only when
 * AdLogConfig.enabled is true. Loads, load starts, shows and closes log at debug, load and show
 * failures log at warning, and rewards log at info. @CallSuper asks overriders to call super so
 * that this logging still runs.
 */
package app.ads.events

import ads2.AdItem
import android.util.Log
import androidx.annotation.CallSuper
import com.kk.adpack.config.AdUnit
import logging.AdLogConfig

interface AdEventListener {

    @CallSuper
    fun onAdLoaded(ad: AdItem) {
        // The message object is built on every call, but its string is formatted only inside the
        // enabled check below.
        val message = AdLoadedMessage(ad)
        if (AdLogConfig.enabled) {
            Log.d(AdLogConfig.tag, message())
        }
    }

    @CallSuper
    fun onAdLoadStarted(oid: String, adUnit: AdUnit) {
        val message = AdLoadStartedMessage(oid, adUnit)
        if (AdLogConfig.enabled) {
            Log.d(AdLogConfig.tag, message())
        }
    }

    @CallSuper
    fun onAdShowed(oid: String, adUnit: AdUnit) {
        val message = AdShowedMessage(oid, adUnit)
        if (AdLogConfig.enabled) {
            Log.d(AdLogConfig.tag, message())
        }
    }

    @CallSuper
    fun onAdClosed(oid: String, adUnit: AdUnit) {
        val message = AdClosedMessage(oid, adUnit)
        if (AdLogConfig.enabled) {
            Log.d(AdLogConfig.tag, message())
        }
    }

    @CallSuper
    fun onAdLoadError(oid: String, adUnit: AdUnit, errorMsg: String) {
        val message = AdLoadErrorMessage(oid, adUnit, errorMsg)
        if (AdLogConfig.enabled) {
            Log.w(AdLogConfig.tag, message())
        }
    }

    @CallSuper
    fun onAdFailedToShow(oid: String, adUnit: AdUnit, error: String?) {
        val message = AdFailedToShowMessage(oid, adUnit, error)
        if (AdLogConfig.enabled) {
            Log.w(AdLogConfig.tag, message())
        }
    }

    @CallSuper
    fun onRewardEarned(oid: String, adUnit: AdUnit) {
        val message = RewardEarnedMessage(oid, adUnit)
        if (AdLogConfig.enabled) {
            Log.i(AdLogConfig.tag, message())
        }
    }

    /** The default handling alone, for callers that log an event without a listener of their own. */
    object AdEventLogs : AdEventListener
}
