/*
 * Holds two lookup tables keyed by each BannerAd singleton's oid, one giving a
 * NativeAdViewFactories factory and one a provider. For DetailNaState, UnlockNaState and
 * MineNaState the pairs repeat those objects' enterState and exitState fields.
 */
package app.state

import ad.NativeAdViewFactories

object StateRegistry {
    /**
     * Factory per oid; FeedNabState and PreviewNabState appear only here and in secondaryStateMap.
     */
    val primaryStateMap = mapOf(
        DetailNaState.oid to NativeAdViewFactories.WithMedia3Factory,
        UnlockNaState.oid to NativeAdViewFactories.WithMedia5Factory,
        MineNaState.oid to NativeAdViewFactories.WithMedia6Factory,
        FeedNabState.oid to NativeAdViewFactories.AdmobBannerStickerFeedFactory,
        PreviewNabState.oid to NativeAdViewFactories.AdmobBannerStickerPreviewFactory
    )

    /**
     * Provider per oid, with the same five keys as primaryStateMap.
     */
    val secondaryStateMap = mapOf(
        DetailNaState.oid to NativeAdViewFactories.DetailNaProvider,
        UnlockNaState.oid to NativeAdViewFactories.UnlockNaProvider,
        MineNaState.oid to NativeAdViewFactories.MineNaProvider,
        FeedNabState.oid to NativeAdViewFactories.FeedNabProvider,
        PreviewNabState.oid to NativeAdViewFactories.PreviewNabProvider,
    )
}
