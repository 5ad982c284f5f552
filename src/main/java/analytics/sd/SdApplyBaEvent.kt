/*
 * Declares the sd_apply_ba banner placement with its renderer and view-ids factory.
 */
package analytics.sd

import ad.BannerAd
import ad.NativeAdViewFactories

object SdApplyBaEvent : BannerAd(
    oid = "sd_apply_ba"
) {
    val applyParam = NativeAdViewFactories.WithoutMedia2Factory

    val applySizeParam = NativeAdViewFactories.ProviderThree
}
