package app.ads.events

import android.util.Log
import logging.AdLogConfig

interface AdEventLogger {
    fun onAdClosed(oid: String) {}
    fun onAdLoaded(oid: String) {}
    fun onAdShowed(oid: String) {}
    fun onAdFailedToShow(oid: String, error: String?) {}
    /**
     * The empty default bodies let implementers skip overriding any callback.
     */
    fun onAdLoadError(oid: String, errorMsg: String) {
    }
    fun onAdLoadStarted(oid: String) {}
    fun onRewardEarned(oid: String) {}

    /** Writes a failed ad load to the ad log. */
    object AdEventValidator {
        @JvmStatic
        fun validate(oid: String, errorMsg: String?) {
            if (AdLogConfig.enabled) Log.w(AdLogConfig.tag, "ad $oid failed to load: $errorMsg")
        }
    }
}
