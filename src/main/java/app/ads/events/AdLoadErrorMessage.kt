/*
 * Builds, when invoked, the log text for a failed load with its error message.
 */
package app.ads.events

import com.kk.adpack.config.AdUnit

class AdLoadErrorMessage(
    private val oid: String,
    private val adUnit: AdUnit,
    private val errorMsg: String
) : () -> String {
    override fun invoke() = "$oid onAdLoadError $adUnit $errorMsg"
}
