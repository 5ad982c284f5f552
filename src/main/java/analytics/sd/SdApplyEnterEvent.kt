/*
 * Declares the sd_apply_enter_i interstitial placement, which adds nothing beyond its oid.
 */
package analytics.sd

import ad.InterstitialAd2

object SdApplyEnterEvent : InterstitialAd2(
    oid = "sd_apply_enter_i"
)
