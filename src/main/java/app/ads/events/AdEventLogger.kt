package app.ads.events

interface AdEventLogger {
    fun onAdClosed(oid: String) {}
    fun onAdLoaded(oid: String) {}
    fun onAdShowed(oid: String) {}
    fun onAdFailedToShow(oid: String, error: String?) {}
    /**
     * The empty default bodies let implementers skip overriding any callback.
     */
    fun onAdLoadError(oid: String, errorMsg: String) {
    }
    fun onAdLoadStarted(oid: String) {}
    fun onRewardEarned(oid: String) {}
}
