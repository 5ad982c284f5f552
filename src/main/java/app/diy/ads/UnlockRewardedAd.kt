/*
 * Singleton AppLovinAd2 placement created with the identifier diy_unlock_rw.
 */
package app.diy.ads

import ad.AppLovinAd2

object UnlockRewardedAd : AppLovinAd2("diy_unlock_rw")
