/*
 * Interstitial ad placement keyed "wp_apply_exit_i", with all behavior inherited from
 * InterstitialAd2.
 */
package ui.wallpaper2

import ad.InterstitialAd2

object WpApplyExit: InterstitialAd2("wp_apply_exit_i")
