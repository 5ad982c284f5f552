/*
 * Singleton interstitial ad slot keyed by the id "cf_detail_enter_i".
 */
package app.tracking.events

import ad.InterstitialAd2

class DetailEnterEvent : InterstitialAd2("cf_detail_enter_i") {
    companion object {
        val instance: DetailEnterEvent = DetailEnterEvent()
    }
}
