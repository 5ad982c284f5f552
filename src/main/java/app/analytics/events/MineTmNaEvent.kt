/*
 * BannerAd placement mine_tm_na whose WithMedia6 provider and factory EventRegistry exposes by
 * oid.
 */
package app.analytics.events

import ad.BannerAd
import ad.NativeAdViewFactories.WithMedia6Factory
import ad.NativeAdViewFactories.WithMedia6Provider

object MineTmNaEvent : BannerAd("mine_tm_na") {
    val provider = WithMedia6Provider

    val factory = WithMedia6Factory
}
