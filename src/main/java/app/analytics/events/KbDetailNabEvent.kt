/*
 * BannerAd placement kb_detail_nab carrying the WithoutMedia2 provider and factory that
 * EventRegistry indexes by oid.
 */
package app.analytics.events

import ad.BannerAd
import ad.NativeAdViewFactories.WithoutMedia2Factory
import ad.NativeAdViewFactories.WithoutMedia2Provider

object KbDetailNabEvent : BannerAd("kb_detail_nab") {
    val provider = WithoutMedia2Provider

    val factory = WithoutMedia2Factory
}
