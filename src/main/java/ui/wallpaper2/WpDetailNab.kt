/*
 * Native ad placement "wp_detail_nab", supplying WpRegistry with its renderer and view-id factory.
 */
package ui.wallpaper2

import ad.BannerAd
import ad.NativeAdViewFactories

object WpDetailNab : BannerAd("wp_detail_nab") {
    val typeKey = NativeAdViewFactories.WallpaperDetailFactory
    val valueKey = NativeAdViewFactories.ProviderSix
}
