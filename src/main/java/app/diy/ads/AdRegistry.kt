/*
 * Maps each placement's oid to the renderer and view-id provider used to draw its native ad. Three
 * entries take these from fields on their ad objects, and three use shared factories. If two oids
 * are equal, mapOf keeps the later pair.
 */
package app.diy.ads

import ad.NativeAdViewFactories
import nativead.NativeAdRenderer
import nativead2.AdViewIdsFactory

object AdRegistry {
    val adsByName: Map<String, NativeAdRenderer> = mapOf(
        UnlockNativeAd.oid to UnlockNativeAd.adType,
        MineCustomNativeAd.oid to MineCustomNativeAd.adType,
        SetNativeAd.oid to SetNativeAd.adType,
        PreviewNativeAd.oid to NativeAdViewFactories.WithMedia6Factory,
        DetailNativeAd.oid to NativeAdViewFactories.DiyDetailFactory,
        UnlockNativeAdCopy.oid to NativeAdViewFactories.DiyDetailFactory,
    )

    /**
     * Each key must match a key in adsByName, so that renderer and view ids are looked up
     * together.
     */
    val positionsByName: Map<String, AdViewIdsFactory> = mapOf(
        UnlockNativeAd.oid to UnlockNativeAd.adPosition,
        MineCustomNativeAd.oid to MineCustomNativeAd.adPosition,
        SetNativeAd.oid to SetNativeAd.adPosition,
        PreviewNativeAd.oid to NativeAdViewFactories.ProviderFourteen,
        DetailNativeAd.oid to NativeAdViewFactories.DiyDetailProvider,
        UnlockNativeAdCopy.oid to NativeAdViewFactories.DiyDetailProvider,
    )
}
