/*
 * Fans one event out to the app's Analytics, to Firebase, to the logger in AnalyticsHolder when
 * one is held, and to Singular. Every service except Analytics receives a shortened name for one
 * long event name. Singular gets the bundle converted to JSON, and a failed conversion or send
 * never reaches the caller.
 */
package fj

import android.util.Log
import com.bralerix.plugin.manager.App
import debug.DebugConfig
import analytics.Analytics
import app.analytics.AnalyticsHolder
import app.analytics.EventLogLambda
import ads.revenue.FirebaseEventReporter
import singular.SendEventFailedLog
import singular.SingularEventLog
import nn.a_2 as SingularSdk
import org.json.JSONObject
import app.event.params.EventTracker

/**
 * Reports an event to all analytics services.
 */
fun reportEvent(eventId: String?, eventName: String, params: EventTracker.EventParams) {
    Analytics.logEvent(App.getContext(), eventId, eventName, params)
    // Only the Analytics call above sees the original name, so check_out_activity_layout_kb_open
    // goes to the other services as kb_open.
    val event =
        if (eventName == "check_out_activity_layout_kb_open") "kb_open"
        else eventName
    val bundle = params.bundle()
    FirebaseEventReporter.logEventWithItem(eventId, event, bundle)

    // Report to Facebook
    if (AnalyticsHolder.logger != null) {
        if (DebugConfig.debug) {
            Log.d("FacebookReporter", EventLogLambda(eventId, event, bundle)())
        }
        AnalyticsHolder.logger?.logEvent("${eventId}_$event", bundle)
    }

    // Report to Singular
    val eventKey = "${eventId}_$event"
    var json: JSONObject? = null
    if (bundle != null) {
        try {
            val jsonObject = JSONObject()
            for (key in bundle.keySet()) {
                jsonObject.put(key, JSONObject.wrap(bundle.get(key)))
            }
            json = jsonObject
        } catch (e: Exception) {
        }
    }
    try {
        SingularSdk.eventJSON(eventKey, json)
        if (DebugConfig.debug) {
            Log.d("SingularReporter", SingularEventLog(eventId, event, bundle)())
        }
    } catch (e: Exception) {
        if (DebugConfig.debug) {
            Log.d("SingularReporter", SendEventFailedLog(eventKey)())
        }
    }
}
