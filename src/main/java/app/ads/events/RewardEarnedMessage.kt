/*
 * Builds, when invoked, the log text for a reward earned from an ad.
 */
package app.ads.events

import com.kk.adpack.config.AdUnit

class RewardEarnedMessage(
    private val oid: String,
    private val adUnit: AdUnit
) : () -> String {
    override fun invoke() = "$oid onRewardEarned $adUnit"
}
