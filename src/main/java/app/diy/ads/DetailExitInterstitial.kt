/*
 * Singleton InterstitialAd2 placement created with the identifier diy_detail_exit_i.
 */
package app.diy.ads

import ad.InterstitialAd2

object DetailExitInterstitial : InterstitialAd2("diy_detail_exit_i")
