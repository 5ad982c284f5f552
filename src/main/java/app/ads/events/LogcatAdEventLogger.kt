/*
 * Writes each AdEventLogger callback to logcat under AdLogConfig.tag, using the oid alone with no
 * ad unit. Every method wraps its text in a lambda and invokes it only when AdLogConfig.enabled is
 * true, so no string is built while logging is off. Loaded and load-started events log at verbose,
 * closed and showed at debug, both failures at warning, and rewards at info.
 */
package app.ads.events

import android.util.Log
import logging.AdLogConfig

object LogcatAdEventLogger : AdEventLogger {
    override fun onAdClosed(oid: String) {
        val message = { "$oid onAdClosed" }
        if (AdLogConfig.enabled) {
            Log.d(AdLogConfig.tag, message())
        }
    }

    override fun onAdLoaded(oid: String) {
        val message = { "$oid onAdLoaded" }
        if (AdLogConfig.enabled) {
            // Because this is verbose, a logcat filter set at debug hides loaded events but still
            // shows closed and showed events.
            Log.v(AdLogConfig.tag, message())
        }
    }

    override fun onAdShowed(oid: String) {
        val message = { "$oid onAdShowed" }
        if (AdLogConfig.enabled) {
            Log.d(AdLogConfig.tag, message())
        }
    }

    override fun onAdFailedToShow(oid: String, error: String?) {
        // A null error is printed as the text null.
        val message = { "$oid onAdFailedToShow $error" }
        if (AdLogConfig.enabled) {
            Log.w(AdLogConfig.tag, message())
        }
    }

    override fun onAdLoadError(oid: String, errorMsg: String) {
        val message = { "$oid onAdLoadError $errorMsg" }
        if (AdLogConfig.enabled) {
            Log.w(AdLogConfig.tag, message())
        }
    }

    override fun onRewardEarned(oid: String) {
        val message = { "$oid onRewardEarned" }
        if (AdLogConfig.enabled) {
            Log.i(AdLogConfig.tag, message())
        }
    }

    override fun onAdLoadStarted(oid: String) {
        val message = { "$oid onAdLoadStarted" }
        if (AdLogConfig.enabled) {
            Log.v(AdLogConfig.tag, message())
        }
    }
}
