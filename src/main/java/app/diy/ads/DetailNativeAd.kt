/*
 * Singleton BannerAd placement created with the identifier diy_detail_na.
 */
package app.diy.ads

import ad.BannerAd

object DetailNativeAd : BannerAd("diy_detail_na")
