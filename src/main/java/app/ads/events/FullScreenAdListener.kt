package app.ads.events

/**
 * These callbacks carry no oid or ad unit, and the failure text is non-null.
 */
interface FullScreenAdListener {
    fun onAdLoaded()

    fun onAdShowed()

    fun onAdClosed()

    fun onAdFailedToShow(error: String)

    /** The user earned the reward: the same event that the MAX rewarded presenter reports as onAdLoaded. */
    fun onRewarded() = onAdLoaded()
}
