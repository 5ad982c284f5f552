/*
 * Singleton InterstitialAd2 placement created with the identifier kb_apply_exit_i.
 */
package app.analytics.events

import ad.InterstitialAd2

object KbApplyExitEvent : InterstitialAd2("kb_apply_exit_i")
