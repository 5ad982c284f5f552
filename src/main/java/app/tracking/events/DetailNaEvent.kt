/*
 * Singleton banner slot "cf_detail_na", paired with a renderer and a view-id provider used by
 * EventRegistry.
 */
package app.tracking.events

import ad.BannerAd
import ad.NativeAdViewFactories

class DetailNaEvent : BannerAd("cf_detail_na") {
    companion object {
        val instance: DetailNaEvent = DetailNaEvent()

        val valueType = NativeAdViewFactories.WithMedia3Factory
        val valueKind = NativeAdViewFactories.ProviderTwelve
    }
}
