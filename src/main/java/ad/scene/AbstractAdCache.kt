/*
 * Base for ad caches that holds event loggers and the current activity through weak references.
 * Subclasses call the notify methods as events arrive, and each call reaches every logger still
 * alive with this cache's oid. embeddedAd and fullscreenAd read the subclass's cachedAd and report
 * a show failure when it is missing or of the wrong kind.
 */
package ad.scene

import logging.AdLogConfig
import ad.provider.AdProviderRegistry
import adshower.AdShower
import ads.timing.ShowTimingAdWrapper
import ads2.ActivityAd
import ads2.AdItem
import ads2.BaseAd
import android.app.Activity
import android.util.Log
import androidx.annotation.CallSuper
import app.ads.events.AdEventListener
import app.ads.events.AdEventLogger
import app.ads.events.LogcatAdEventLogger
import com.kk.adpack.config.AdUnit
import java.lang.ref.WeakReference

abstract class AbstractAdCache(
	final override val oid: String,
) : AdCache {

	/**
	 * Held weakly so the activity can still be collected; it is set by setActivity and dropped by
	 * clear.
	 */
	var activityRef: WeakReference<Activity>? = null

	fun notifyLoaded() {
		// Listeners hear of the load before the onLoaded hook runs.
		liveListeners(listeners).forEach { it.onAdLoaded(oid) }
		onLoaded()
	}

	fun notifyClicked() {
		liveListeners(listeners).forEach { it.onRewardEarned(oid) }
	}

	fun notifyRewarded() {
		liveListeners(listeners).forEach { it.onAdShowed(oid) }
	}

	fun notifyClosed() {
		liveListeners(listeners).forEach { it.onAdClosed(oid) }
	}

	fun notifyShowFailed(errorMsg: String?) {
		liveListeners(listeners).forEach { it.onAdFailedToShow(oid, errorMsg) }
	}

	fun notifyLoadFailed(errorMsg: String) {
		liveListeners(listeners).forEach { it.onAdLoadError(oid, errorMsg) }
		onLoadFailed()
	}

	fun notifyDismissed() {
		liveListeners(listeners).forEach { it.onAdLoadStarted(oid) }
	}

	open fun onLoadFailed() {

	}

	open fun onLoaded() {

	}

	/**
	 * Must stay declared above the init block: properties and init blocks run in order, so the
	 * list has to exist before addListener is called.
	 */
	val listeners = arrayListOf<WeakReference<AdEventLogger>>()

	init {
		// default listener
		addListener(LogcatAdEventLogger)
	}

	final override fun addListener(listener: AdEventLogger) {
		// Compares referents, so adding the same logger twice keeps one entry.
		if (listeners.none { it.get() == listener }) {
			listeners.add(WeakReference(listener))
		}
	}

	final override fun removeListener(listener: AdEventLogger) {
		listeners.removeAll { it.get() == listener }
	}

	final override fun removeAllListeners() {
		listeners.clear()
	}

	/**
	 * Prunes cleared entries from the given list, then returns strong references so no listener
	 * disappears while a notify loop runs.
	 */
	fun liveListeners(list: ArrayList<WeakReference<AdEventLogger>>): List<AdEventLogger> {
		// recycled listeners
		list.removeAll { it.get() == null }
		val result = ArrayList<AdEventLogger>()
		for (weakRef in list) {
			val listener = weakRef.get()
			if (listener != null) {
				result.add(listener)
			}
		}
		return result
	}

	val activity: Activity?
		get() = activityRef?.get()

	fun setActivity(activity: Activity) {
		this.activityRef = WeakReference(activity)
	}


	/**
	 * Overrides must call this so that listeners and the activity are dropped.
	 */
	@CallSuper
	override fun clear() {
		listeners.clear()
		activityRef = null
	}

	override fun putAds(ads: List<AdItem>) {
		if (AdLogConfig.enabled) {
			Log.i(AdLogConfig.TAG, "putCacheAds ads: ${ads.size}")
		}
	}

	fun createShower(oid: String, adUnit: AdUnit, adUnitListener: AdEventListener): AdShower? {
		val sourceEnum = adUnit.source
		var shower: AdShower? = null
		// Providers are tried in registry order; a matching provider that returns null is skipped
		// and the next match is tried.
		for (provider in AdProviderRegistry.providers) {
			if (!provider.name.equals(sourceEnum, ignoreCase = true)) {
				continue
			}
			val nativeAd = provider.createNativeAd(oid, adUnit, adUnitListener)
			if (nativeAd != null) {
				shower = ShowTimingAdWrapper(nativeAd)
				break
			}
		}
		if (shower == null) {
			notifyShowFailed("AdShower not available")
		}
		return shower
	}

	/**
	 * Each read reports a show failure when the cached ad is missing or is not a BaseAd, so read
	 * it once per show attempt.
	 */
	val embeddedAd: BaseAd?
		get() {
			val ad = cachedAd
			if (ad == null) {
				notifyShowFailed("no cache")
				return null
			}
			if (ad !is BaseAd) {
				notifyShowFailed(
					if (isFullscreen) {
						"fullscreen ads cannot be shown in a viewGroup"
					} else {
						"non-fullscreen ads should be wrapped in EmbeddedAd"
					}
				)
				return null
			}
			return ad
		}

	val fullscreenAd: ActivityAd?
		get() {
			val ad = cachedAd
			if (ad == null) {
				notifyShowFailed("no cache")
				return null
			}
			if (ad !is ActivityAd) {
				notifyShowFailed("non-fullscreen ads cannot be shown as fullscreen")
				return null
			}
			return ad
		}
}
