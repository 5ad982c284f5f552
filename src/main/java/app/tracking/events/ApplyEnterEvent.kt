/*
 * Singleton interstitial ad slot keyed by the id "cf_apply_enter_i".
 */
package app.tracking.events

import ad.InterstitialAd2

class ApplyEnterEvent : InterstitialAd2("cf_apply_enter_i") {
    companion object {
        val instance: ApplyEnterEvent = ApplyEnterEvent()
    }
}
