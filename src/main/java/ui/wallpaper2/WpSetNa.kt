/*
 * Native ad placement "wp_set_na", supplying WpRegistry with its renderer and view-id factory.
 */
package ui.wallpaper2

import ad.BannerAd
import ad.NativeAdViewFactories

object WpSetNa : BannerAd("wp_set_na") {
    val typeKey = NativeAdViewFactories.WithMedia2Factory
    val valueKey = NativeAdViewFactories.ProviderEleven
}
