/*
 * Declares the one ta_apply_enter_i interstitial placement as a singleton.
 */
package analytics

import ad.InterstitialAd2

sealed class TaApplyEnterEvent(
    name: String
) : InterstitialAd2(
    name
) {
    object Default : TaApplyEnterEvent("ta_apply_enter_i")
}
