/*
 * Declares the one ta_apply_exit_i interstitial placement as a singleton.
 */
package analytics

import ad.InterstitialAd2

sealed class TaApplyExitEvent : InterstitialAd2("ta_apply_exit_i") {
    object Default : TaApplyExitEvent()
}
