package app.util.viewmodel

/**
 * Used as a wrapper for data that is exposed via a LiveData that represents an event.
 */
class Event<out T>(val content: T) {

    /**
     * Set by EventObserver on first delivery so redelivery skips the content.
     */
    var handled: Boolean = false
}
