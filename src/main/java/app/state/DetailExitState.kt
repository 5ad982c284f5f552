/*
 * Declares a singleton InterstitialAd2 created with one fixed string key.
 */
package app.state

import ad.InterstitialAd2

object DetailExitState : InterstitialAd2("st_detail_exit_i")
