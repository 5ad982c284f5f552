/*
 * Callback through which the setup dialog asks its host to refresh.
 */
package app.setup

fun interface SetupCallback {
    fun onStepRefresh()
}
