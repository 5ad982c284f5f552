/*
 * Defines the single ta_preview_nab banner placement and the two view factories registered for it.
 */
package analytics

import ad.BannerAd
import ad.NativeAdViewFactories

sealed class TaPreviewNabEvent : BannerAd("ta_preview_nab") {
    object Primary : TaPreviewNabEvent() {
        val sourceParam = NativeAdViewFactories.WithoutMedia2Factory
        val stateParam = NativeAdViewFactories.ProviderThree
    }
}
