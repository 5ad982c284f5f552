/*
 * Defines the single mine_ta_na banner placement and the two view factories EventParamRegistry
 * maps for it.
 */
package analytics

import ad.BannerAd
import ad.NativeAdViewFactories

sealed class MineTaNaEvent : BannerAd("mine_ta_na") {
    object Primary : MineTaNaEvent() {
        val sourceParam = NativeAdViewFactories.WithMedia6Factory
        val stateParam = NativeAdViewFactories.ProviderFourteen
    }
}
