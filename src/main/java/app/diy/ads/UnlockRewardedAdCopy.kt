/*
 * Second singleton AppLovinAd2 created with the same identifier, diy_unlock_rw.
 */
package app.diy.ads

import ad.AppLovinAd2

object UnlockRewardedAdCopy : AppLovinAd2("diy_unlock_rw")
