/*
 * Ad placement keyed "wp_unlock_rw", with all behavior inherited from AppLovinAd2.
 */
package ui.wallpaper2

import ad.AppLovinAd2

object WpUnlockRw: AppLovinAd2("wp_unlock_rw")
