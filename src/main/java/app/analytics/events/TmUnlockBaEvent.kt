/*
 * BannerAd placement tm_unlock_ba, mapped in EventRegistry to the same WithoutMedia2 provider and
 * factory as KbDetailNabEvent.
 */
package app.analytics.events

import ad.BannerAd
import ad.NativeAdViewFactories.WithoutMedia2Factory
import ad.NativeAdViewFactories.WithoutMedia2Provider

object TmUnlockBaEvent : BannerAd("tm_unlock_ba") {
    val provider = WithoutMedia2Provider

    val factory = WithoutMedia2Factory
}
