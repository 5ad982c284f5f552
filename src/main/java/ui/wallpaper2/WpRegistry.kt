/*
 * Indexes the eight wallpaper native ad placements by oid. stateMap gives each placement's
 * renderer (typeKey) and valueMap gives its view-id factory (valueKey). Both maps list the same
 * placements, and an oid that is absent from them looks up as null. If two placements shared an
 * oid, mapOf would keep only the later entry.
 */
package ui.wallpaper2

import nativead2.AdViewIdsFactory
import nativead.NativeAdRenderer

object WpRegistry {
    val stateMap: Map<String, NativeAdRenderer> = mapOf(
        WpFeedNa.oid to WpFeedNa.typeKey,
        WpDetailNa.oid to WpDetailNa.typeKey,
        WpDetailNab.oid to WpDetailNab.typeKey,
        WpSetNa.oid to WpSetNa.typeKey,
        WpApplyNa.oid to WpApplyNa.typeKey,
        WpApplyFeedNa.oid to WpApplyFeedNa.typeKey,

        MineWpNa.oid to MineWpNa.typeKey,
        WpUnlockNa.oid to WpUnlockNa.typeKey
    )
    val valueMap: Map<String, AdViewIdsFactory> = mapOf(
        WpFeedNa.oid to WpFeedNa.valueKey,
        WpDetailNa.oid to WpDetailNa.valueKey,
        WpDetailNab.oid to WpDetailNab.valueKey,
        WpSetNa.oid to WpSetNa.valueKey,
        WpApplyNa.oid to WpApplyNa.valueKey,
        WpApplyFeedNa.oid to WpApplyFeedNa.valueKey,

        MineWpNa.oid to MineWpNa.valueKey,
        WpUnlockNa.oid to WpUnlockNa.valueKey
    )
}
