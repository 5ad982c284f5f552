/*
 * Declares a singleton AppLovinAd2 created with one fixed string key.
 */
package app.state

import ad.AppLovinAd2

object UnlockRwState : AppLovinAd2("st_unlock_rw")
