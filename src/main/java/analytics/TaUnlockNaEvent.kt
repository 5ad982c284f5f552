/*
 * Defines three banner variants that share the name ta_unlock_na; only Tertiary carries the view
 * factories that EventParamRegistry maps by oid.
 */
package analytics

import ad.BannerAd
import ad.NativeAdViewFactories

sealed class TaUnlockNaEvent : BannerAd("ta_unlock_na") {
    object Primary : TaUnlockNaEvent()
    object Secondary : TaUnlockNaEvent()
    object Tertiary : TaUnlockNaEvent() {
        val sourceParam = NativeAdViewFactories.WithMedia5Factory
        val stateParam = NativeAdViewFactories.ProviderThirteen
    }
}
