/*
 * Native ad placement "wp_feed_na", supplying WpRegistry with its renderer and view-id factory.
 */
package ui.wallpaper2

import ad.BannerAd
import ad.NativeAdViewFactories

object WpFeedNa : BannerAd("wp_feed_na") {
    val typeKey = NativeAdViewFactories.WithMediaFactory
    val valueKey = NativeAdViewFactories.ProviderTen
}
