/*
 * Loads ads for one oid in tiers, where each entry of levelConfigs is one level's list of ad
 * units. A load picks units with pickRefillUnits, records them in units as in flight, and starts
 * loaders whose callbacks arrive at the private listener. Each finished unit is removed, and once
 * none remain the next level is loaded if the queue is below cacheLimit; otherwise level returns
 * to 0. Loaded ads wait in a queue that cachedAd drains by priority, and show or close events
 * trigger a refill. onLoaded or onLoadFailed set stopped, which silences load notifications until
 * a level-0 load clears it.
 */
package ad.scene

import adloader.AdLoader
import ads.timing.ShowTimingAdWrapper
import ads2.AdCacheAddListMessage
import ads2.AdItem
import ads2.AdPriorityComparator
import ads2.AdCache as AdQueue
import ads2.BaseAd
import ads2.Destroyable
import elvirio.AdDisplayGate
import elvirio.TimedAdDisplayGate
import ad.provider.AdProviderRegistry
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.ViewGroup
import app.ads.events.AdEventListener
import com.kk.adpack.config.AdUnit
import logging.AdLogConfig
import util.ThemeUtils

class SceneAdLoader(oid: String,
                    private val levelConfigs: List<List<AdUnit>>, private val useScene: Boolean, private val cacheLimit: Int,
                    private val strategy: AdDisplayGate, private val fillOnLoad: Boolean, private val scatter: Boolean)
    : AbstractAdCache(oid) {

    /**
     * This indexes levelConfigs; removeUnit advances it and resets it to 0 when a round ends.
     */
    private var level = 0
    private var stopped: Boolean = false

    private val cache = AdQueue()
    /**
     * A unit may appear here several times when pickRefillUnits repeats it, and each callback
     * removes one occurrence. While this is non-empty, isCachedFor(null) is true and createLoaders
     * declines.
     */
    private val units: MutableList<AdUnit> = mutableListOf()

    /**
     * With scatter, every load after the first is posted here so it starts on a later pass of the
     * main loop.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val listener: AdEventListener = object : AdEventListener {
        override fun onAdLoadStarted(oid: String, adUnit: AdUnit) {
            AdEventListener.AdEventLogs.onAdLoadStarted(oid, adUnit)
        }

        override fun onAdShowed(oid: String, adUnit: AdUnit) {
            AdEventListener.AdEventLogs.onAdShowed(oid, adUnit)
            notifyRewarded()
            refillIfPossible(this@SceneAdLoader, adUnit)
        }

        override fun onAdLoadError(oid: String, adUnit: AdUnit, errorMsg: String) {
            AdEventListener.AdEventLogs.onAdLoadError(oid, adUnit, errorMsg)
            // removeUnit runs before the stopped check, so the in-flight list and level
            // progression keep advancing after a result has been reported.
            removeUnit(adUnit)

            if (this@SceneAdLoader.stopped) return
            // A single failure is not reported while other units of the round are still loading.
            if (isCachedFor()) return

            if (containsOid()) {
                notifyLoaded()
            } else {
                notifyLoadFailed(errorMsg)
            }
        }

        override fun onAdFailedToShow(oid: String, adUnit: AdUnit, reason: String?) {
            AdEventListener.AdEventLogs.onAdFailedToShow(oid, adUnit, reason)
            notifyShowFailed(reason)
        }

        override fun onRewardEarned(oid: String, adUnit: AdUnit) {
            AdEventListener.AdEventLogs.onRewardEarned(oid, adUnit)
            notifyClicked()
        }

        override fun onAdLoaded(ad: AdItem) {
            AdEventListener.AdEventLogs.onAdLoaded(ad)
            cache.ads.add(ad)
            // The ad is queued before removeUnit so that its next-level decision counts it in
            // cache.size().
            removeUnit(ad.adUnit)

            if (this@SceneAdLoader.stopped) return

            // removeUnit may already have started the next level, so units can be non-empty here
            // even for the last unit of a round. In that case the display gate decides, given the
            // units still pending, whether to report early.
            if (isCachedFor()) {
                if (strategy.shouldDisplay(ad.adUnit, units)) {
                    notifyLoaded()
                }
            } else {
                notifyLoaded()
            }
        }

        override fun onAdClosed(oid: String, adUnit: AdUnit) {
            AdEventListener.AdEventLogs.onAdClosed(oid, adUnit)
            notifyClosed()
            refillIfPossible(this@SceneAdLoader, adUnit)
        }

        // This removes one occurrence of the unit. When the in-flight list becomes empty, it
        // either loads the next level with the stored activity or ends the round. For example,
        // with three levels, cacheLimit 2 and one queued ad, finishing level 0 moves to level 1.
        private fun removeUnit(unit: AdUnit) {
            val index = units.indexOfFirst { it == unit }
            if (index != -1) {
                units.removeAt(index)
            }
            if (!isCachedFor()) {
                val activity = activity
                if (activity != null) {
                    val size = cache.size()
                    if (size < cacheLimit && level < levelConfigs.size - 1) {
                        level++
                        load(activity) // load next level ads
                        return // mark no reset level
                    }
                }
                // Reaching this point means there is no stored activity, the queue is full, or the
                // last level is done.
                level = 0
                if (AdLogConfig.enabled) Log.d(AdLogConfig.TAG, "$oid --- all loads completed, current cache size ${cache.size()} ---")
            }
        }
    }

    init {
        if (strategy is TimedAdDisplayGate) {
            // When the timed gate expires, any queued ad is reported even if loads are still
            // pending, unless a result was already reported.
            strategy.expiredCallback = {
                if (AdLogConfig.enabled) Log.i(AdLogConfig.TAG, PriorityTimeoutLog(oid).invoke())
                if (!this.stopped && containsOid()) {
                    notifyLoaded()
                }
            }
        }
    }

    /**
     * Units sharing the first unit's priority are each repeated (cacheLimit minus queued ads at or
     * above that priority) times. Every other unit is added once, and only if no queued ad has the
     * same value. For example, cacheLimit 3, one top ad queued, top units A and B, and an
     * unmatched lower C gives [A, A, B, B, C]. An empty list throws.
     */
    private fun pickRefillUnits(list: List<AdUnit>): MutableList<AdUnit> {
        val refill = mutableListOf<AdUnit>()
        val topPriority = list[0].priority
        val headList = mutableListOf<AdUnit>()
        val tailList = mutableListOf<AdUnit>()
        // split into top-priority units and the rest
        for (adUnit in list) {
            if (adUnit.priority != topPriority) tailList.add(adUnit) else headList.add(adUnit)
        }
        for (adUnit in headList) {
            val avalCnt = cacheLimit
            cache.removeExpired()
            // Higher-priority ads also use up slots. The count is the same for every head unit
            // because the loop never changes the queue.
            val topCnt = cache.ads.count { it.adUnit.priority >= topPriority }
            val count = avalCnt - topCnt
            if (count > 0) {
                repeat(count) {
                    refill.add(adUnit)
                }
            }
        }
        // put only 1 for lower priority
        for (adUnit in tailList) {
            val value = adUnit.value
            cache.removeExpired()
            val sameValue = cache.ads.count { it.adUnit.value == value }
            if (sameValue == 0) {
                refill.add(adUnit)
            }
        }
        return refill
    }

    /**
     * Returns null, never an empty list, when loads are in flight, the level has no units, or
     * nothing needs refilling; isAddLog only controls logging. Each loader is given this object's
     * listener.
     */
    private fun createLoaders(isAddLog: Boolean): List<AdLoader>? {
        if (isCachedFor(null)) {
            if (isAddLog) if (AdLogConfig.enabled) Log.v(AdLogConfig.TAG, "$oid is loading, load skipped")
            return null
        }

        val units = levelConfigs.getOrNull(level)
        if (units == null || units.isEmpty()) {
            if (isAddLog) if (AdLogConfig.enabled) Log.e(AdLogConfig.TAG, "$oid level $level id configs is empty, SHOULD NOT BE HERE!")
            return null
        }

        val refill = pickRefillUnits(units)
        if (refill.isEmpty()) {
            if (isAddLog) if (AdLogConfig.enabled) Log.v(AdLogConfig.TAG, "$oid cache filled, load skipped")
            return null
        }

        return refill.map { adUnit -> AdProviderRegistry.loadAd(oid, adUnit, listener) }
    }

    /**
     * A level-0 load starts a new round: it stores the activity, clears stopped, restarts the gate
     * timer and sends notifyDismissed. All units are recorded before any load starts, so a
     * callback fired during the first load() still sees the others pending.
     */
    private fun startLoading(activity: Activity, loaders: List<AdLoader>) {
        if (level == 0) {
            setActivity(activity)
            stopped = false
            strategy.restartTimer()
            notifyDismissed()
        }
        if (AdLogConfig.enabled) Log.d(AdLogConfig.TAG, "$oid --- start loading level $level, scatter: $scatter ---")
        for (loader in loaders) {
            units.add(loader.getUnit())
        }
        for ((index, loader) in loaders.withIndex()) {
            if (index == 0 || !scatter) {
                loader.load(activity)
            } else {
                handler.post { loader.load(activity) }
            }
        }
    }

    /**
     * Returns false when createLoaders declines and true once loaders are started.
     */
    override fun load(activity: Activity): Boolean {
        val loaders = createLoaders(true) ?: return false
        startLoading(activity, loaders)
        return true
    }

    /**
     * The answer comes from in-flight units, not the ad queue: null asks whether anything is
     * loading, and a source asks whether a unit with that source is.
     */
    override fun isCachedFor(oid: String?): Boolean {
        return if (oid == null) {
            units.isNotEmpty()
        } else {
            units.any { it.source == oid }
        }
    }

    /**
     * In-flight units, level and stopped are left unchanged.
     */
    override fun clear() {
        listeners.clear()
        activityRef = null
        cache.ads.forEach { ad ->
            if (ad is Destroyable) {
                ad.destroy()
            }
        }
        cache.ads.clear()
    }

    /**
     * Takes the highest-ordered non-expired ad off the queue, or gives null when the queue is
     * empty.
     */
    override val cachedAd: AdItem? get() {
        cache.removeExpired()
        val ads = cache.ads
        if (ads.size > 1) {
            ads.sortWith(AdPriorityComparator<AdItem>())
        }
        return ads.poll()
    }

    /**
     * The copy keeps callers from changing the queue; expired ads are not filtered out here.
     */
    override val ads: List<AdItem> get() {
        return if (cache.size() > 0) {
            ArrayList(cache.ads)
        } else listOf()
    }

    /**
     * Moves the given ads to the front in their given order, removing existing copies first so
     * that none is held twice. For example, [x, y] plus [y, z] gives [y, z, x]. Exceptions are
     * printed and swallowed.
     */
    override fun putAds(ads: List<AdItem>) {
        super.putAds(ads)
        try {
            if (ads.isNotEmpty()) {
                val countBefore = cache.ads.size
                val joinSet = ads.toSet()
                cache.ads.removeAll(joinSet)
                val countPurge = cache.ads.size
                cache.ads.addAll(0, ads)
                val countAfter = cache.ads.size
                if (AdLogConfig.enabled) Log.i(AdLogConfig.TAG, AdCacheAddListMessage(countBefore, countPurge, countAfter, ads).invoke())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the shown unit, or null when no fullscreen ad or shower is available or the activity
     * is finishing.
     */
    override fun showAd(activity: Activity): AdUnit? {
        val ad = fullscreenAd ?: return null
        val shower = createShower(oid, ad.adUnit, listener) ?: return null
        if (ThemeUtils.isActivityFinishing(activity)) {
            if (AdLogConfig.enabled) Log.e(AdLogConfig.TAG, "$oid , show(), activity is finishing")
            return null
        }
        // The stored activity is what refillIfPossible later reloads with.
        setActivity(activity)
        (shower as ShowTimingAdWrapper).show(activity, ad)
        return ad.adUnit
    }

    /**
     * Only the per-source branch drops expired ads first, so the null branch may count expired
     * ones.
     */
    override fun containsOid(oid: String?): Boolean {
        return if (oid == null) cache.size() > 0 else {
            cache.removeExpired()
            cache.ads.count { it.adUnit.source == oid } > 0
        }
    }

    override fun showInView(viewGroup: ViewGroup): BaseAd? {
        val ad = embeddedAd ?: return null
        val shower = createShower(oid, ad.adUnit, listener) ?: return null
        return (shower as ShowTimingAdWrapper).createAdView(viewGroup, ad)
    }

    /**
     * Both outcomes set stopped, so later callbacks in the same round send no load notifications.
     */
    override fun onLoadFailed() {
        stopped = true
    }

    override fun onLoaded() {
        stopped = true
    }

    override val isFullscreen: Boolean get() {
        return fillOnLoad
    }

    companion object {

        /**
         * Runs after a show or close and needs a stored, non-finishing activity. In scene mode it
         * first tries an ordinary load at the current level. Only if that starts nothing and the
         * unit has refill set does it reload that unit alone, as often as pickRefillUnits allows;
         * for example, cacheLimit 2 with one ad at or above its priority gives one load. This path
         * leaves level, stopped and the timer untouched and ignores scatter.
         */
        private fun refillIfPossible(loader: SceneAdLoader, unit: AdUnit) {
            val activity = loader.activity
            if (activity == null) return
            if (ThemeUtils.isActivityFinishing(activity)) {
                if (AdLogConfig.enabled) Log.e(AdLogConfig.TAG, "${loader.oid} , refillIfPossible(), activity is finishing")
                return
            }

            var isSceneLoading = false
            if (loader.useScene) { // scene
                val loaders = loader.createLoaders(false)
                if (loaders != null && loaders.isNotEmpty()) {
                    if (AdLogConfig.enabled) Log.d(AdLogConfig.TAG, "${loader.oid} --- refill scene ---")
                    loader.startLoading(activity, loaders)
                    isSceneLoading = true
                }
            }

            if (isSceneLoading) {
                // do nothing
            } else if (unit.refill) {
                val newUnitList = listOf(unit)
                val refill = loader.pickRefillUnits(newUnitList)
                val loaders = refill.map { unit ->
                    AdProviderRegistry.loadAd(loader.oid, unit, loader.listener)
                }
                if (AdLogConfig.enabled) Log.d(AdLogConfig.TAG, "${loader.oid} --- refill $unit ---")
                for (loader0 in loaders) {
                    // As in startLoading, the units are recorded as in flight before any load
                    // starts.
                    loader.units.add(loader0.getUnit())
                }
                for (provider0 in loaders) {
                    provider0.load(activity)
                }

            }
        }
    }

}
