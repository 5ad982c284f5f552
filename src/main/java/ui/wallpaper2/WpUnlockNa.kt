/*
 * Native ad placement "wp_unlock_na", supplying WpRegistry with its renderer and view-id factory.
 */
package ui.wallpaper2

import ad.BannerAd
import ad.NativeAdViewFactories

object WpUnlockNa : BannerAd("wp_unlock_na") {

    val typeKey = NativeAdViewFactories.WithMedia5Factory
    val valueKey = NativeAdViewFactories.ProviderThirteen
}
