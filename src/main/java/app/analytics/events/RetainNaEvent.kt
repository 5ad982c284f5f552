/*
 * BannerAd placement retain_na, sharing the WithMedia provider and factory with TmListNaEvent.
 */
package app.analytics.events

import ad.BannerAd
import ad.NativeAdViewFactories.WithMediaFactory
import ad.NativeAdViewFactories.WithMediaProvider

object RetainNaEvent : BannerAd("retain_na") {
    val provider = WithMediaProvider

    val factory = WithMediaFactory
}
