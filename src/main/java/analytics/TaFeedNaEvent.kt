/*
 * Defines three ta_feed_na banner variants; only Tertiary declares the renderer and ids factory
 * registered in EventParamRegistry.
 */
package analytics

import ad.BannerAd
import ad.NativeAdViewFactories

sealed class TaFeedNaEvent : BannerAd("ta_feed_na") {
    object Primary : TaFeedNaEvent()
    object Secondary : TaFeedNaEvent()
    object Tertiary : TaFeedNaEvent() {
        val sourceParam = NativeAdViewFactories.WithMediaFactory
        val stateParam = NativeAdViewFactories.ProviderTen
    }
}
