/*
 * Interstitial ad placement keyed "wp_detail_exit_i", with all behavior inherited from
 * InterstitialAd2.
 */
package ui.wallpaper2

import ad.InterstitialAd2

object WpDetailExit: InterstitialAd2("wp_detail_exit_i")
