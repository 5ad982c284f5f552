/*
 * Singleton InterstitialAd2 placement created with the identifier diy_page_exit_i.
 */
package app.diy.ads

import ad.InterstitialAd2

object PageExitInterstitial : InterstitialAd2("diy_page_exit_i")
