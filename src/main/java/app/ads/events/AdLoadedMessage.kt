/*
 * Builds, when invoked, the loaded-ad log text from the AdItem's oid and adUnit.
 */
package app.ads.events

import ads2.AdItem

class AdLoadedMessage(private val ad: AdItem) : () -> String {
    override fun invoke() = "${ad.oid} onAdLoaded ${ad.adUnit}"
}
