/*
 * Declares the sd_detail_exit_i interstitial placement, which adds nothing beyond its oid.
 */
package analytics.sd

import ad.InterstitialAd2

object SdDetailExitEvent : InterstitialAd2(
    oid = "sd_detail_exit_i"
)
