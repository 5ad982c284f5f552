/*
 * Adds a reward_show custom event each time a rewarded ad shows.
 */
package ad

import singular.trackCustomEvent

open class RewardAd : RewardListener() {
    override fun onAdShowed(oid: String) {
        super.onAdShowed(oid)
        trackCustomEvent("reward_show")
    }
}
