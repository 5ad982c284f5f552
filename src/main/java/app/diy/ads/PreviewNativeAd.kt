/*
 * Singleton BannerAd placement created with the identifier diy_preview_na.
 */
package app.diy.ads

import ad.BannerAd

object PreviewNativeAd : BannerAd("diy_preview_na")
