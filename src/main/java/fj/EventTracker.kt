/*
 * Builds event params from a TrackSpec and sends them to Firebase, AppEventLogger and Analytics.
 * key_source is stripped and open_type is added. Firebase and Analytics also get an installed
 * label merged in, while AppEventLogger receives only the spec bundle.
 */
package fj

import util.BuildFlags
import com.bralerix.event.app.AppEventLogger
import com.bralerix.plugin.manager.App
import com.bralerix.plugin.track.TrackSpec
import analytics.Analytics
import ads.revenue.FirebaseEventReporter
import appcontext.AppContextHolder

fun logEvent(eventId: String, eventName: String, spec: TrackSpec) {
    val bundle = spec.toBundle()
    bundle.remove("key_source")
    // Ids starting with kb_port_ are sent without open_type.
    if (!(eventId.startsWith("kb_port_"))) {
        bundle.putString("open_type", BuildFlags.openType)
    }
    val itemName = if (eventName == "check_out_activity_layout_kb_open") {
        "kb_open"
    } else {
        eventName
    }
    val params = try {
        App.getContext()?.let {
            val bound = buildInstalledBundle(it)
            // Spec values are put after installed, so a spec key named installed would overwrite
            // the computed label.
            bound.bundle().putAll(bundle)
            bound.bundle()
        } ?: bundle
    } catch (e: Exception) {
        e.printStackTrace()
        bundle
    }
    FirebaseEventReporter.logEventWithItem(eventId, itemName, params)
    val eventParams = AppEventLogger.EventParams(bundle)
    AppContextHolder.instance().context()
    AppEventLogger.logEvent(
        eventId,
        eventName,
        "",
        eventParams
    )
    val context = AppContextHolder.instance().context()
    // Built again here; it is null when there is no context or the check throws, and Analytics
    // then gets null params.
    val params2 = App.getContext()?.let { appContext ->
        try {
            buildInstalledBundle(appContext).also { it.bundle().putAll(bundle) }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
    Analytics.logEvent(context, eventId, eventName, params2)
}
