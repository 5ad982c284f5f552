package core

import app.remoteconfig.RemoteConfigManager

/** App-wide services; RemoteConfig reads remote config values with a default. */
object AppCore {
    object RemoteConfig {
        /** The remote value, or defaultValue while it has none. */
        fun getString(key: String, defaultValue: String): String =
            RemoteConfigManager.getString(key).ifEmpty { defaultValue }

        fun getInt(key: String, defaultValue: Int): Int =
            RemoteConfigManager.getString(key).toIntOrNull() ?: defaultValue
    }
}
