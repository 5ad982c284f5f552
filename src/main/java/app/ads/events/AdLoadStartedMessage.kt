/*
 * Builds, when invoked, the log text for an ad whose load has started.
 */
package app.ads.events

import com.kk.adpack.config.AdUnit

class AdLoadStartedMessage(
    private val oid: String,
    private val adUnit: AdUnit
) : () -> String {
    override fun invoke() = "$oid onAdLoadStarted $adUnit"
}
