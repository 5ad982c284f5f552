/*
 * Declares a singleton InterstitialAd2 created with one fixed string key.
 */
package app.state

import ad.InterstitialAd2

object ApplyExitState : InterstitialAd2("st_apply_exit_i")
