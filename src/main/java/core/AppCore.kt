package core

import app.remoteconfig.RemoteConfigManager
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** App-wide services; RemoteConfig reads remote config values with a default. */
object AppCore {
    /** The app's background executor. */
    @JvmField
    val executor: ExecutorService = Executors.newCachedThreadPool()

    object RemoteConfig {
        /** The remote value, or defaultValue while it has none. */
        fun getString(key: String, defaultValue: String): String =
            RemoteConfigManager.getString(key).ifEmpty { defaultValue }

        fun getInt(key: String, defaultValue: Int): Int =
            RemoteConfigManager.getString(key).toIntOrNull() ?: defaultValue
    }
}
