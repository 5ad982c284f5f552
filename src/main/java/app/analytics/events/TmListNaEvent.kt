/*
 * BannerAd placement tm_list_na, listed in EventRegistry with the WithMedia provider and factory.
 */
package app.analytics.events

import ad.BannerAd
import ad.NativeAdViewFactories.WithMediaFactory
import ad.NativeAdViewFactories.WithMediaProvider

object TmListNaEvent : BannerAd("tm_list_na") {
    val provider = WithMediaProvider

    val factory = WithMediaFactory
}
