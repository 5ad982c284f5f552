/*
 * Singleton banner slot "mine_cf_na" with its renderer and view-id provider.
 */
package app.tracking.events

import ad.BannerAd
import ad.NativeAdViewFactories

class MineNaEvent : BannerAd("mine_cf_na") {
    companion object {
        @JvmField
        val instance: MineNaEvent = MineNaEvent()

        val valueType = NativeAdViewFactories.WithMedia6Factory
        val valueKind = NativeAdViewFactories.ProviderFourteen
    }
}
