package config

import com.kk.adpack.config.AdConfig

/**
 * The interstitial switches of the ad config in use (also imported as store.ConfigStore): a
 * position with "enable": false blocks its oid; an oid the config doesn't name is enabled.
 */
object ConfigStore {
    val instance: ConfigStore get() = this

    val registry = Registry()

    /** Oids waiting for their next show; a show drops its oid. */
    val pending = HashSet<String>()

    fun update(config: AdConfig?) {
        registry.enabled.clear()
        config?.adPositions.orEmpty().filterNotNull().forEach { position ->
            val oid = position.oid ?: return@forEach
            registry.enabled[oid] = position.enable ?: true
        }
    }

    class Registry {
        val enabled = HashMap<String, Boolean>()
        private val entries = HashMap<String, ConfigEntry>()

        fun forOid(oid: String): ConfigEntry = entries.getOrPut(oid) { ConfigEntry(oid, this) }
    }

    class ConfigEntry(val oid: String, private val registry: Registry) {
        val stats = Stats()

        fun isEnabled(): Boolean = registry.enabled[oid] ?: true

        override fun toString() = "ConfigEntry(oid=$oid, enabled=${isEnabled()}, requests=${stats.requests}, hits=${stats.hits})"
    }

    /** Show calls for the oid, and those that found the config enabled and an ad ready. */
    class Stats {
        var requests = 0L
        var hits = 0L
    }
}
