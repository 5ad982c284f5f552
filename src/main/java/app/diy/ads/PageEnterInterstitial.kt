/*
 * Singleton InterstitialAd2 placement created with the identifier diy_page_enter_i.
 */
package app.diy.ads

import ad.InterstitialAd2

object PageEnterInterstitial : InterstitialAd2("diy_page_enter_i")
