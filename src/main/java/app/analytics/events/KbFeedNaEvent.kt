/*
 * BannerAd placement kb_feed_na carrying the KeyboardFeed provider and factory that EventRegistry
 * indexes by oid.
 */
package app.analytics.events

import ad.BannerAd
import ad.NativeAdViewFactories.KeyboardFeedFactory
import ad.NativeAdViewFactories.KeyboardFeedProvider

object KbFeedNaEvent : BannerAd("kb_feed_na") {
    val provider = KeyboardFeedProvider

    val factory = KeyboardFeedFactory
}
