/*
 * BannerAd placement kb_unlock_nab carrying the WithoutMedia4 provider and factory that
 * EventRegistry indexes by oid.
 */
package app.analytics.events

import ad.BannerAd
import ad.NativeAdViewFactories.WithoutMedia4Factory
import ad.NativeAdViewFactories.WithoutMedia4Provider

object KbUnlockNabEvent : BannerAd("kb_unlock_nab") {
    val provider = WithoutMedia4Provider

    val factory = WithoutMedia4Factory
}
