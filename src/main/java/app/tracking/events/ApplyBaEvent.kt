/*
 * Singleton banner slot "cf_apply_ba", paired with a renderer and a view-id provider used by
 * EventRegistry.
 */
package app.tracking.events

import ad.BannerAd
import ad.NativeAdViewFactories

class ApplyBaEvent : BannerAd("cf_apply_ba") {
    companion object {
        val instance: ApplyBaEvent = ApplyBaEvent()

        val valueType = NativeAdViewFactories.WithoutMedia2Factory
        val valueKind = NativeAdViewFactories.ProviderThree
    }
}
