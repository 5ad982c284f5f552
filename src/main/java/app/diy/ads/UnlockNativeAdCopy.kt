/*
 * Second singleton BannerAd created with the same identifier, diy_unlock_na.
 */
package app.diy.ads

import ad.BannerAd

object UnlockNativeAdCopy : BannerAd("diy_unlock_na")
