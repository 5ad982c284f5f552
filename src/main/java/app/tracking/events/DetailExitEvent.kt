/*
 * Singleton interstitial ad slot keyed by the id "cf_detail_exit_i".
 */
package app.tracking.events

import ad.InterstitialAd2

class DetailExitEvent : InterstitialAd2("cf_detail_exit_i") {
    companion object {
        val instance: DetailExitEvent = DetailExitEvent()
    }
}
