/*
 * Singleton InterstitialAd2 placement created with the identifier diy_detail_enter_i.
 */
package app.diy.ads

import ad.InterstitialAd2

object DetailEnterInterstitial : InterstitialAd2("diy_detail_enter_i")
