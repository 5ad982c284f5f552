/*
 * Singleton BannerAd placement mine_cus_na, whose view factory and provider AdRegistry reads.
 */
package app.diy.ads

import ad.BannerAd
import ad.NativeAdViewFactories

object MineCustomNativeAd : BannerAd("mine_cus_na") {
    val adType = NativeAdViewFactories.WithMedia6Factory
    val adPosition = NativeAdViewFactories.ProviderFourteen
}
