/*
 * Declares the mine_sd_na banner placement with its renderer and view-ids factory.
 */
package analytics.sd

import ad.BannerAd
import ad.NativeAdViewFactories

object MineSdNaEvent : BannerAd(
    oid = "mine_sd_na"
) {
    val naParam = NativeAdViewFactories.WithMedia6Factory

    val naSizeParam = NativeAdViewFactories.ProviderFourteen
}
