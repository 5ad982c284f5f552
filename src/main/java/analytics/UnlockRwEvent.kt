/*
 * Declares three placements as AppLovinAd2 singletons, each passing its own name string.
 */
package analytics

import ad.AppLovinAd2

sealed class UnlockRwEvent(
    name: String
) : AppLovinAd2(
    name
) {
    object TaUnlockRwEvent : UnlockRwEvent("ta_unlock_rw")

    object KmUnlockRwEvent : UnlockRwEvent("km_unlock_rw")

    object QtUnlockRwEvent : UnlockRwEvent("qt_unlock_rw")
}
