/*
 * Native ad placement "mine_wp_na", supplying WpRegistry with its renderer and view-id factory.
 */
package ui.wallpaper2

import ad.BannerAd
import ad.NativeAdViewFactories

object MineWpNa : BannerAd("mine_wp_na") {
    val typeKey = NativeAdViewFactories.WithMedia6Factory
    val valueKey = NativeAdViewFactories.ProviderFourteen
}
