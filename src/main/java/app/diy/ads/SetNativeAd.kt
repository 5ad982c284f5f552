/*
 * Singleton BannerAd placement diy_set_nab, whose view factory and provider AdRegistry reads.
 */
package app.diy.ads

import ad.BannerAd
import ad.NativeAdViewFactories

object SetNativeAd : BannerAd("diy_set_nab") {
    val adType = NativeAdViewFactories.AdmobBannerDiyFactory
    val adPosition = NativeAdViewFactories.ProviderOne
}
