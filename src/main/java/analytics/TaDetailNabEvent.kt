/*
 * Defines three banner variants that share the name ta_detail_nab; only Tertiary carries the view
 * factories that EventParamRegistry maps by oid.
 */
package analytics

import ad.BannerAd
import ad.NativeAdViewFactories

sealed class TaDetailNabEvent : BannerAd("ta_detail_nab") {
    object Primary : TaDetailNabEvent()
    object Secondary : TaDetailNabEvent()
    object Tertiary : TaDetailNabEvent() {
        val sourceParam = NativeAdViewFactories.WithoutMedia3Factory
        val stateParam = NativeAdViewFactories.ProviderFour
    }
}
