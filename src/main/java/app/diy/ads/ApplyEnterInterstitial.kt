/*
 * Singleton InterstitialAd2 placement created with the identifier diy_apply_enter_i.
 */
package app.diy.ads

import ad.InterstitialAd2

object ApplyEnterInterstitial : InterstitialAd2("diy_apply_enter_i")
