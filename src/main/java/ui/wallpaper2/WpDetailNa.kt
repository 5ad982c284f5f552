/*
 * Native ad placement "wp_detail_na", supplying WpRegistry with its renderer and view-id factory.
 */
package ui.wallpaper2

import ad.BannerAd
import ad.NativeAdViewFactories

object WpDetailNa : BannerAd("wp_detail_na") {
    val typeKey = NativeAdViewFactories.WithMedia2Factory
    val valueKey = NativeAdViewFactories.ProviderEleven
}
