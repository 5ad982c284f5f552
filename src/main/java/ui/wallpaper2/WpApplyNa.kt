/*
 * Native ad placement "wp_apply_na", supplying WpRegistry with its renderer and view-id factory.
 */
package ui.wallpaper2

import ad.BannerAd
import ad.NativeAdViewFactories

object WpApplyNa : BannerAd("wp_apply_na") {
    val typeKey = NativeAdViewFactories.WithMedia2Factory
    val valueKey = NativeAdViewFactories.ProviderEleven
}
