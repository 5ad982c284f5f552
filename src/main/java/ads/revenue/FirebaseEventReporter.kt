/*
 * Wraps a FirebaseAnalytics instance, obtained once when the object initialises, and logs events
 * with optional debug output. Item events are named by joining the event and item with an
 * underscore.
 */
package ads.revenue

import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.bralerix.plugin.manager.App
import debug.DebugConfig

object FirebaseEventReporter {
    private val instance: FirebaseAnalytics = FirebaseAnalytics.getInstance(App.getContext())

    val analytics: FirebaseAnalytics get() = instance

    fun logEvent(event: String, bundle: Bundle) {
        if (DebugConfig.enabled) {
            Log.d("FirebaseReporter", "$event  $bundle")
        }
        instance.logEvent(event, bundle)
    }

    fun logEventWithItem(event: String?, item: String, bundle: Bundle) {
        if (DebugConfig.enabled) {
            Log.d("FirebaseReporter", "$event $item $bundle")
        }
        // A null event produces a name starting with "null_", from Kotlin string templates.
        instance.logEvent("${event}_$item", bundle)
    }
}
