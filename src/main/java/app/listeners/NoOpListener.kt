package app.listeners

/**
 * Do nothing listener
 */
class NoOpListener : BaseListener() {

    /**
     * Both callbacks do nothing; use where a BaseListener is required.
     */
    override fun onStart() {}

    override fun onStop() {}
}
