/*
 * Native ad placement "wp_apply_feed_na", supplying WpRegistry with its renderer and view-id
 * factory.
 */
package ui.wallpaper2

import ad.BannerAd
import ad.NativeAdViewFactories

object WpApplyFeedNa : BannerAd("wp_apply_feed_na") {
    val typeKey = NativeAdViewFactories.WithMedia2Factory
    val valueKey = NativeAdViewFactories.ProviderEleven
}
