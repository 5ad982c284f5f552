/*
 * Singleton interstitial ad slot keyed by the id "cf_apply_exit_i".
 */
package app.tracking.events

import ad.InterstitialAd2

class ApplyExitEvent : InterstitialAd2("cf_apply_exit_i") {
    companion object {
        val instance: ApplyExitEvent = ApplyExitEvent()
    }
}
