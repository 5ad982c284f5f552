/*
 * Wraps an AdLoader, reusing its name and ad unit, and logs how long the delegate's load call took
 * whenever ad logging is on.
 */
package ads.timing

import android.app.Activity
import android.os.SystemClock
import android.util.Log
import com.kk.adpack.config.AdUnit
import adloader.AdLoader
import logging.AdLogConfig

class LoggingAdLoader(private val delegate: AdLoader) : AdLoader {
    override val name: String = delegate.name

    override val adUnit: AdUnit = delegate.adUnit

    override fun load(activity: Activity)  {
        val start = SystemClock.uptimeMillis()
        delegate.load(activity)
        if (AdLogConfig.enabled) {
            // Counts only until delegate.load returns, and uptimeMillis leaves out time spent in
            // deep sleep.
            val elapsed = SystemClock.uptimeMillis() - start
            Log.i(AdLogConfig.tag, "$name $adUnit load elapsed: $elapsed")
        }
    }
}
