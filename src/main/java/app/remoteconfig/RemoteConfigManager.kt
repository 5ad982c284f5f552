/*
 * Holds one lazily set up remote config and an in-memory string cache in front of it, and tells
 * registered listeners when the config changes. The first getString call starts the setup:
 * settings, defaults, the real-time update listener, then one fetch and activate. When that fetch
 * finishes, isLoaded turns true and every listener gets onComplete. A real-time update evicts the
 * changed keys from the cache and then calls onUpdate, so later reads go back to the remote
 * config.
 */
package app.remoteconfig

import android.text.TextUtils
import android.util.Log
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.ikeyboard.theme.cool.dark.girl.R
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap

object RemoteConfigManager {
    @Volatile
    private var initialized = false

    /**
     * Only non-empty values are stored, so an empty cached or remote value counts as a miss and is
     * read from the remote config again on every call.
     */
    private val cache = ConcurrentHashMap<String, String>()

    interface RemoteConfigListener {
        fun onUpdate()
        fun onComplete()
    }

    /**
     * A plain ArrayList with no locking. Both notify paths iterate over a copy, so a listener that
     * adds or removes listeners during a callback does not disturb the loop.
     */
    val listeners = ArrayList<RemoteConfigListener>(1)

    /** True once the first fetch and activate has finished, successfully or not. */
    @Volatile
    var isLoaded = false
        private set

    /**
     * Does nothing for an empty key set. Otherwise it waits for a() to complete, and only on
     * success evicts the updated keys and calls onUpdate on each listener. A failed task leaves
     * the cache and the listeners untouched.
     */
    private val configUpdateListener = object : ConfigUpdateListener {
        override fun onUpdate(configUpdate: ConfigUpdate) {
            val updatedKeys: Collection<String> = configUpdate.updatedKeys
            if (updatedKeys.isNotEmpty()) {
                FirebaseRemoteConfig.getInstance().a().addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        for (key in updatedKeys) {
                            cache.remove(key)
                        }
                        for (listener in listeners.toList()) {
                            listener.onUpdate()
                        }
                    }
                }
            }
        }

        // Update errors are ignored, so the cached values stay in use.
        override fun onError(error: FirebaseRemoteConfigException) {}
    }

    private var pendingListener: k9.h_2.a_2? = null

    /**
     * Runs once, on the first read of remoteConfig.value. The interval a is set to 86400 before
     * the defaults are applied, the update listener is registered and the first fetch starts.
     */
    private val remoteConfig: Lazy<FirebaseRemoteConfig> = lazy {
        FirebaseRemoteConfig.getInstance().also {
            it.setConfigSettingsAsync(remoteConfigSettings {
                a = 24 * 60 * 60L
            })
            it.setDefaultsAsync(R.xml.remote_config_defaults)
            pendingListener = it.addOnConfigUpdateListener(configUpdateListener)
            fetch(it)
        }
    }

    /** Fetches and activates once; then tells the listeners that the config is complete. */
    private fun fetch(config: FirebaseRemoteConfig) {
        // Runs whether the fetch succeeded or failed, so isLoaded only means the first attempt has
        // ended.
        config.fetchAndActivate().addOnCompleteListener {
            isLoaded = true
            notifyListenersComplete()
        }
    }

    /**
     * A second public entry to the same onComplete broadcast, so listeners can get onComplete more
     * than once.
     */
    fun notifyListeners() = notifyListenersComplete()

    fun getString(key: String): String {
        // Treats a missing entry and an empty one alike, by mapping both to "".
        var value = cache[key] ?: ""
        if (value.isNotEmpty()) {
            Log.i("RemoteConfig", "getString: cache -> key = $key , value = $value")
            return value
        }

        // The first call here triggers the lazy setup and the first fetch.
        value = remoteConfig.value.getString(key)

        if (!TextUtils.isEmpty(value)) {
            cache[key] = value
        }
        Log.i("RemoteConfig", "getString: remote -> key = $key , value = $value")

        return value
    }

    fun notifyListenersComplete() {
        val copy = listeners.toList()
        if (copy.isNotEmpty()) {
            for (listener in copy) {
                listener.onComplete()
            }
        }
    }
}
