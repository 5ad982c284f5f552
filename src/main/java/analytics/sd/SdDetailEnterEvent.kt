/*
 * Declares the sd_detail_enter_i interstitial placement, which adds nothing beyond its oid.
 */
package analytics.sd

import ad.InterstitialAd2

object SdDetailEnterEvent : InterstitialAd2(
    oid = "sd_detail_enter_i"
)
