/*
 * Lookup tables keyed by each trigger's oid: one yields its NativeAdRenderer, the other its
 * AdViewIdsFactory. If two oids were equal, mapOf would keep only the later entry.
 */
package theme.tracking

import nativead2.AdViewIdsFactory
import nativead.NativeAdRenderer

object TrackingMaps {
    val detailEvents: Map<String, NativeAdRenderer> = mapOf(
        DetailNaTrigger.oid to DetailNaTrigger.naFormat,
        MineNaTrigger.oid to MineNaTrigger.naFormat,
    )

    val applyEvents: Map<String, AdViewIdsFactory> = mapOf(
        DetailNaTrigger.oid to DetailNaTrigger.naMode,
        MineNaTrigger.oid to MineNaTrigger.naMode,
    )
}
