/*
 * Singleton BannerAd placement diy_unlock_na, whose view factory and provider AdRegistry reads.
 */
package app.diy.ads

import ad.BannerAd
import ad.NativeAdViewFactories

object UnlockNativeAd : BannerAd("diy_unlock_na") {
    val adType = NativeAdViewFactories.WithMedia3Factory
    val adPosition = NativeAdViewFactories.ProviderTwelve
}
