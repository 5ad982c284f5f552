/*
 * Declares the sd_detail_na banner placement with its renderer and view-ids factory.
 */
package analytics.sd

import ad.BannerAd
import ad.NativeAdViewFactories

object SdDetailNaEvent : BannerAd(
    oid = "sd_detail_na"
) {
    val naParam = NativeAdViewFactories.WithMedia3Factory

    val naSizeParam = NativeAdViewFactories.ProviderTwelve
}
