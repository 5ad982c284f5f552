/*
 * Singleton InterstitialAd2 placement created with the identifier diy_set_enter_i.
 */
package app.diy.ads

import ad.InterstitialAd2

object SetEnterInterstitial : InterstitialAd2("diy_set_enter_i")
