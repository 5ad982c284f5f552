/*
 * Singleton AppLovinAd2 placement created with the identifier tm_unlock_rw.
 */
package app.analytics.events

import ad.AppLovinAd2

object TmUnlockRwEvent : AppLovinAd2("tm_unlock_rw")
