/*
 * Singleton InterstitialAd2 placement created with the identifier diy_set_exit_i.
 */
package app.diy.ads

import ad.InterstitialAd2

object SetExitInterstitial : InterstitialAd2("diy_set_exit_i")
