/*
 * A contract with start and stop hooks for subclasses to implement.
 */
package app.listeners

abstract class BaseListener {
    abstract fun onStart()

    abstract fun onStop()
}
