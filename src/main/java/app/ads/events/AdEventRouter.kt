/*
 * Wraps an AdEventLogger so that each ad event reaches the delegate first. After some events, this
 * router then unregisters itself from the AdCache it was given. Which events end its registration
 * depends on manager.isFullscreen, read at the moment of each event.
 */
package app.ads.events

import ad.scene.AdCache

class AdEventRouter(
    private val manager: AdCache,
    private val delegate: AdEventLogger,
) : AdEventLogger {

    override fun onAdClosed(oid: String) {
        delegate.onAdClosed(oid)
        // Fullscreen ads stay registered through load, show and failed show, and leave only here
        // on close or on a load error.
        if (manager.isFullscreen) {
            manager.removeListener(this)
        }
    }

    override fun onAdLoaded(oid: String) {
        delegate.onAdLoaded(oid)

        // A successful load unregisters only non-fullscreen ads; fullscreen ads stay registered.
        if (!manager.isFullscreen) {
            manager.removeListener(this)
        }
    }

    override fun onAdShowed(oid: String) {
        delegate.onAdShowed(oid)

        if (!manager.isFullscreen) {
            manager.removeListener(this)
        }
    }

    override fun onAdFailedToShow(oid: String, error: String?) {
        delegate.onAdFailedToShow(oid, error)

        if (!manager.isFullscreen) {
            manager.removeListener(this)
        }
    }

    override fun onAdLoadError(oid: String, errorMsg: String) {
        delegate.onAdLoadError(oid, errorMsg)
        // A load error unregisters the router whether or not the ad is fullscreen.
        manager.removeListener(this)
    }

    /**
     * Reward and load start events never unregister the router.
     */
    override fun onRewardEarned(oid: String) {
        delegate.onRewardEarned(oid)
    }

    override fun onAdLoadStarted(oid: String) {
        delegate.onAdLoadStarted(oid)
    }
}
