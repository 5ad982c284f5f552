/*
 * Singleton InterstitialAd2 placement created with the identifier kb_apply_enter_i.
 */
package app.analytics.events

import ad.InterstitialAd2

object KbApplyEnterEvent : InterstitialAd2("kb_apply_enter_i")
