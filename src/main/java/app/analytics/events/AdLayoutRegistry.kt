package app.analytics.events

import nativead.NativeAdRenderer
import nativead2.AdViewIdsFactory

/** This module's native layouts under the names NativeAdViewFactories reads; oids without one are left out. */
object AdLayoutRegistry {
    val renderers: Map<String, NativeAdRenderer>
        get() = buildMap { EventRegistry.eventAdapters.forEach { (oid, r) -> if (r != null) put(oid, r) } }

    val viewIdsFactories: Map<String, AdViewIdsFactory>
        get() = buildMap { EventRegistry.eventTypes.forEach { (oid, f) -> if (f != null) put(oid, f) } }
}
