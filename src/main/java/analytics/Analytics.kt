package analytics

import android.content.Context
import android.os.Bundle
import android.util.Log
import app.event.params.EventTracker
import tracking.EventClient

/**
 * The app's own analytics (also imported as g2.Analytics): each event goes through EventTracker,
 * which adds the shared fields, to the analytics client, which logs it.
 */
object Analytics {
    /** The user agreed to the privacy policy (pref "isAgree"). */
    @JvmStatic
    var isAgreed = false

    /** Google consent granted: analytics collection may start. */
    @JvmStatic
    fun onConsentGranted() {
        ads.revenue.FirebaseEventReporter.analytics.setAnalyticsCollectionEnabled(true)
    }

    /** The analytics client: there is no event server here, so each event is written to the log. */
    private object LogEventClient : EventClient {
        override fun send(category: String?, action: String?, label: String?, bundle: Bundle?) {
            Log.i("Analytics", "$category $action $label $bundle")
        }
    }

    @JvmStatic
    fun tracker(): EventTracker =
        EventTracker.instance ?: synchronized(this) {
            EventTracker.instance ?: EventTracker(LogEventClient, object : EventTracker.EventSender {}).also { EventTracker.instance = it }
        }

    @JvmStatic
    @JvmOverloads
    fun logEvent(context: Context?, category: String?, action: String, params: EventTracker.EventParams? = null) {
        tracker().logEvent(category, action, "", params ?: EventTracker.EventParams())
    }

    /* The names screens call logEvent by. */
    @JvmStatic
    fun logSimpleEvent(context: Context?, category: String?, action: String) = logEvent(context, category, action)

    @JvmStatic
    fun reportAction(context: Context?, category: String?, action: String) = logEvent(context, category, action)

    @JvmStatic
    fun reportEvent(context: Context?, category: String?, action: String, params: EventTracker.EventParams?) =
        logEvent(context, category, action, params)

    @JvmStatic
    fun track(context: Context?, category: String?, action: String, params: EventTracker.EventParams?) =
        logEvent(context, category, action, params)
}
