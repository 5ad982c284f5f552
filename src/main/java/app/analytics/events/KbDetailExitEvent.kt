/*
 * Singleton InterstitialAd2 placement created with the identifier kb_detail_exit_i.
 */
package app.analytics.events

import ad.InterstitialAd2

object KbDetailExitEvent : InterstitialAd2("kb_detail_exit_i")
