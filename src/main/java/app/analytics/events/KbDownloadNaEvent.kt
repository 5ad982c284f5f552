/*
 * BannerAd placement kb_download_na carrying the WithMedia5 provider and factory that
 * EventRegistry indexes by oid.
 */
package app.analytics.events

import ad.BannerAd
import ad.NativeAdViewFactories.WithMedia5Factory
import ad.NativeAdViewFactories.WithMedia5Provider

object KbDownloadNaEvent : BannerAd("kb_download_na") {
    val provider = WithMedia5Provider

    val factory = WithMedia5Factory
}
