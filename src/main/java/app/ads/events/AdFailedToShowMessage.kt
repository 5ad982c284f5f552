/*
 * Builds, when invoked, the log text for a failed show; a null error prints as null.
 */
package app.ads.events

import com.kk.adpack.config.AdUnit

class AdFailedToShowMessage(
    private val oid: String,
    private val adUnit: AdUnit,
    private val error: String?
) : () -> String {
    override fun invoke() = "$oid onAdFailedToShow $adUnit $error"
}
