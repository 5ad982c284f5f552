/*
 * Reacts to ad events for one list position: a loaded ad takes the place of the item there, and
 * load errors go to the validator. All other events do nothing.
 */
package app.britenix.feed

import app.ads.events.AdEventLogger

class AdCallback(
    private val fragment: BritenixListFragment,
    private val position: Int,
) : AdEventLogger {
    override fun onAdLoadStarted(oid: String) {
    }

    override fun onAdLoaded(oid: String) {
        with(fragment) {
            // The ad unit is chosen by the fragment's current britenixType, not by the oid.
            viewModel.replaceWithAd(position, britenixType)
        }
    }

    override fun onAdFailedToShow(oid: String, error: String?) {
    }

    override fun onAdLoadError(oid: String, error: String) {
        AdEventLogger.AdEventValidator.validate(oid, error)
    }

    override fun onAdShowed(oid: String) {
    }

    override fun onAdClosed(oid: String) {
    }

    override fun onRewardEarned(oid: String) {
    }
}
