/*
 * Wraps one listener as a predicate that is true for any listener equal to it.
 */
package app.remoteconfig

class ListenerAdapter(
    val value: RemoteConfigManager.RemoteConfigListener
) : (RemoteConfigManager.RemoteConfigListener) -> Boolean {
    override fun invoke(listener: RemoteConfigManager.RemoteConfigListener): Boolean = listener == value
}
