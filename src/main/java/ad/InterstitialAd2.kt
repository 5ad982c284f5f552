/*
 * Gates an interstitial placement's load and show on that oid's config entry in
 * ConfigStore.registry. load returns early when the entry is disabled. show counts every call as a
 * request and every enabled, ready call as a hit, then clears the oid from ConfigStore.pending.
 * Only after that does it refuse when disabled or hand off to AppLovinAd2.show.
 */
package ad

import android.app.Activity
import android.util.Log
import config.ConfigLog
import config.ConfigStore
import app.ads.events.AdEventLogger
import logging.AdLogConfig

open class InterstitialAd2(oid: String) : AppLovinAd2(oid) {
    override fun load(activity: Activity, listener: AdEventLogger?) {
        val isEnabled = ConfigStore.registry.forOid(oid).isEnabled()
        if (!isEnabled) {
            if (AdManager.debugEnabled) {
                Log.w("AdPack", "loadAd($oid): blocked by interstitial config!")
            }
            return
        }
        super.load(activity, listener)
    }

    override fun show(activity: Activity): Boolean {

        // 1. Fetch config state
        val isEnabled = ConfigStore.registry.forOid(oid).isEnabled()
        val isReady = isReady()
        val configEntry = ConfigStore.registry.forOid(oid)

        val willShow = configEntry.isEnabled() && isReady
        if (AdLogConfig.enabled) {
            Log.i(AdLogConfig.tag, ConfigLog(configEntry, willShow)())
        }

        // 2. Update stats
        val stats = configEntry.stats
        // Counted before the disabled check, so blocked calls still add to requests, while hits
        // grow only when the ad is both enabled and ready.
        stats.requests += 1L
        if (willShow) {
            stats.hits += 1L
        }

        // 3. Drop the oid's pending entry
        ConfigStore.pending.remove(oid)

        // The pending entry has already been dropped by this point, even when the show is blocked.
        if (!isEnabled) {
            if (AdManager.debugEnabled) {
                Log.w("AdPack", "showAd($oid): blocked by interstitial config!")
            }
            return false
        }
        return super.show(activity)
    }
}
