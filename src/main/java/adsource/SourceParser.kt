package adsource

import ad.scene.AdCache
import ad.scene.DelegatingAdCache
import ad.scene.FallbackAdCache
import ad.scene.SceneAdLoader
import com.kk.adpack.config.AdConfig
import com.kk.adpack.config.AdPosition
import com.kk.adpack.config.AdUnit
import elvirio.TimedAdDisplayGate

/**
 * Turns an AdConfig into one scene cache per oid: a SceneAdLoader for a position with ads, a
 * DelegatingAdCache for one naming a delegate, a FallbackAdCache for one naming fallback oids.
 * Positions without an oid, and delegates to unknown oids, are skipped.
 */
object SourceParser {
    private const val DEFAULT_TIMEOUT = 3000L

    /** Interstitial, rewarded, rewarded interstitial and app open cover the screen. */
    private fun isFullscreen(format: Int?) = format != null && format % 10 in 0..3

    fun parse(config: AdConfig): List<AdCache> {
        val positions = config.adPositions.orEmpty().filterNotNull().filter { !it.oid.isNullOrEmpty() }
        val scenes = ArrayList<AdCache>()
        for (position in positions) {
            if (position.delegate == null && position.fallback == null) {
                scenes.add(scene(position))
            }
        }
        for (position in positions) {
            val oid = position.oid!!
            val fullscreen = isFullscreen(position.format)
            val delegate = position.delegate
            if (delegate != null) {
                val target = scenes.firstOrNull { it.oid == delegate } ?: continue
                scenes.add(DelegatingAdCache(oid, target, fullscreen))
            } else if (position.fallback != null) {
                scenes.add(FallbackAdCache(oid, position.fallback, fullscreen))
            }
        }
        return scenes
    }

    private fun scene(position: AdPosition): SceneAdLoader {
        val levels = position.ads.orEmpty().map { level ->
            level.orEmpty().filterNotNull().map { id ->
                val format = id.format ?: position.format ?: 0
                AdUnit(format % 10, id.value, id.priority, id.source ?: if (format >= 10) "MAX" else "AdMob", position.refill ?: false)
            }.sortedByDescending { it.priority }
        }.filter { it.isNotEmpty() }
        return SceneAdLoader(
            position.oid!!, levels, position.scene ?: true, position.cache ?: 1,
            TimedAdDisplayGate(position.timeout ?: DEFAULT_TIMEOUT),
            isFullscreen(position.format ?: levels.firstOrNull()?.firstOrNull()?.format), position.scatter ?: false,
        )
    }
}
