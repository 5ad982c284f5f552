/*
 * Singleton InterstitialAd2 placement created with the identifier diy_apply_exit_i.
 */
package app.diy.ads

import ad.InterstitialAd2

object ApplyExitInterstitial : InterstitialAd2("diy_apply_exit_i")
