/*
 * Interstitial ad placement keyed "wp_change_i", with all behavior inherited from InterstitialAd2.
 */
package ui.wallpaper2

import ad.InterstitialAd2

object WpChange: InterstitialAd2("wp_change_i")
