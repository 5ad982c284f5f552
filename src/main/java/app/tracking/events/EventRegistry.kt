/*
 * Looks up, by oid, the native ad renderer and the view-id provider declared in the companions of
 * the detail, mine and apply banner slots.
 */
package app.tracking.events

import nativead2.AdViewIdsFactory
import nativead.NativeAdRenderer

class EventRegistry {

    companion object {

        val instance: EventRegistry = EventRegistry()

        /**
         * Keys are each event's oid. If two oids were equal, mapOf would keep only the last pair.
         */
        val detailTrackers: Map<String, NativeAdRenderer> = mapOf(
            DetailNaEvent.instance.oid to DetailNaEvent.valueType,
            MineNaEvent.instance.oid to MineNaEvent.valueType,
            ApplyBaEvent.instance.oid to ApplyBaEvent.valueType
        )

        /**
         * Uses the same three keys as detailTrackers, but maps each one to its view-id provider.
         */
        val applyTrackers: Map<String, AdViewIdsFactory> = mapOf(
            DetailNaEvent.instance.oid to DetailNaEvent.valueKind,
            MineNaEvent.instance.oid to MineNaEvent.valueKind,
            ApplyBaEvent.instance.oid to ApplyBaEvent.valueKind
        )
    }

}
