/*
 * Declares three interstitial placements as InterstitialAd2 singletons, each passing its own name
 * string.
 */
package analytics

import ad.InterstitialAd2

sealed class DetailEnterEvent(
    name: String
) : InterstitialAd2(
    name
) {
    object TaDetailEnterEvent : DetailEnterEvent("ta_detail_enter_i")

    object KmDetailEnterEvent : DetailEnterEvent("km_detail_enter_i")

    object QtDetailEnterEvent : DetailEnterEvent("qt_detail_enter_i")
}
