/*
 * Interstitial ad placement keyed "wp_detail_enter_i", with all behavior inherited from
 * InterstitialAd2.
 */
package ui.wallpaper2

import ad.InterstitialAd2

object WpDetailEnter: InterstitialAd2("wp_detail_enter_i")
