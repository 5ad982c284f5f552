/*
 * Declares the one ta_detail_exit_i interstitial placement as a singleton.
 */
package analytics

import ad.InterstitialAd2

sealed class TaDetailExitEvent : InterstitialAd2("ta_detail_exit_i") {
    object Default : TaDetailExitEvent()
}
