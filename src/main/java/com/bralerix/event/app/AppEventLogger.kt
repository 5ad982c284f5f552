package com.bralerix.event.app

import android.content.Context
import android.os.Bundle
import analytics.Analytics
import app.event.params.EventTracker

/** The app's event log: each event goes through EventTracker to the analytics client, which logs it. */
object AppEventLogger {
    const val TAG = "AppEventLogger"

    /** The keyboard's language, sent with the suggestion events; the keyboard sets it. */
    @JvmField
    var keyboardLanguage = "null"

    /** An event's parameters. */
    open class EventParams @JvmOverloads constructor(val bundle: Bundle = Bundle()) {
        fun put(key: String, value: String?): EventParams {
            bundle.putString(key, value)
            return this
        }
    }

    class Extra : EventParams()

    @JvmStatic
    fun logEvent(category: String?, action: String?, label: String?, params: EventParams?) {
        val eventParams = EventTracker.EventParams()
        params?.let { eventParams.bundle.putAll(it.bundle) }
        Analytics.tracker().logEvent(category, action, label, eventParams)
    }

    /** An event with one parameter; a null key sends none. */
    @JvmStatic
    fun logEvent(category: String?, action: String?, label: String?, key: String?, value: String?) =
        logEvent(category, action, label, key?.let { EventParams().put(it, value) })

    @JvmStatic
    fun logEvent(context: Context?, category: String?, action: String?, label: String?) =
        logEvent(category, action, label, null)

    /* The names screens call logEvent by. */
    @JvmStatic
    fun logItemEvent(category: String?, action: String?, label: String?, key: String?, value: String?) =
        logEvent(category, action, label, key, value)

    @JvmStatic
    fun logTipEvent(category: String?, action: String?, label: String?, key: String?, value: String?) =
        logEvent(category, action, label, key, value)

    /** An event from the keyboard (keyboard is the input method that sends it). */
    @JvmStatic
    fun logKeyboardEvent(keyboard: Any?, category: String?, action: String?, label: String?) =
        logEvent(category, action, label, null)

    @JvmStatic
    fun report(category: String?, action: String?, label: String?, params: EventParams?) =
        logEvent(category, action, label, params)

    @JvmStatic
    fun reportEvent(category: String?, action: String?, label: String?, params: EventParams?) =
        logEvent(category, action, label, params)
}
