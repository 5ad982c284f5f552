/*
 * Combines several scenes, found by id in AdSceneRegistry, into one cache that uses the first
 * available ad in list order. Its listener is attached to each scene found on the first load or
 * show, and it passes their events on. A load error moves loading to the next id, and only the
 * error from the last id is reported.
 */
package ad.scene

import adunit.AdUnitLoader
import android.app.Activity
import android.view.ViewGroup
import ads2.AdItem
import ads2.BaseAd
import app.ads.events.AdEventLogger
import com.kk.adpack.config.AdUnit

class FallbackAdCache(
	oid: String,
	private val oids: List<String>,
	private val fullscreen: Boolean
) : AbstractAdCache(oid) {

	private var started = false

	private fun registerListeners() {
		// Runs once only, so scenes not found on the first call are never subscribed later.
		if (started) return
		started = true
		for (unitId in oids) {
			val cache = AdSceneRegistry.instance.findScene(unitId) ?: continue
			cache.addListener(listener)
		}
	}

	private val listener = object : AdEventLogger {
		override fun onAdLoaded(oid: String) {
			notifyLoaded()
		}

		override fun onRewardEarned(oid: String) {
			notifyClicked()
		}

		override fun onAdLoadStarted(oid: String) {
			notifyDismissed()
		}

		override fun onAdFailedToShow(oid: String, errorMsg: String?) {
			notifyShowFailed(errorMsg)
		}

		override fun onAdShowed(oid: String) {
			notifyRewarded()
		}

		override fun onAdClosed(oid: String) {
			notifyClosed()
		}

		override fun onAdLoadError(oid: String, errorMsg: String) {
			val activity = activity
			// Example: with ids a, b, c, an error from b loads c and an error from c reports
			// failure; an id not in the list gives index -1 and loads a.
			val index = oids.indexOf(oid)
			if (activity != null && index < oids.size - 1) {
				AdUnitLoader.load(activity, oids[index + 1])
			} else {
				notifyLoadFailed(errorMsg)
			}
		}
	}

	override fun load(activity: Activity): Boolean {
		registerListeners()
		// any stops at the first id whose load returns true, so later ids are not loaded in this
		// call.
		val anyLoaded = oids.any { AdUnitLoader.load(activity, it) }
		if (anyLoaded) {
			setActivity(activity)
		}
		return anyLoaded
	}

	override fun isCachedFor(oid: String?): Boolean {
		// one of them is cached
		if (!containsOid()) {
			return oids.any {
				AdSceneRegistry.instance.findScene(it)?.isCachedFor(oid) == true
			}
			// all cached for a specific id
		} else {
			return oids.all {
				AdSceneRegistry.instance.findScene(it)?.isCachedFor(oid) == true
			}
		}
	}

	override val cachedAd: AdItem?
		get() {
			// Ids earlier in the list win.
			return oids.firstNotNullOfOrNull { AdSceneRegistry.instance.findScene(it)?.cachedAd }
		}

	override val ads: List<AdItem>
		get() {
			val ads = mutableListOf<AdItem>()
			for (unitId in oids) {
				val items = AdSceneRegistry.instance.findScene(unitId)?.ads ?: emptyList()
				if (items.isNotEmpty()) {
					ads.addAll(items)
				}
			}
			return ads
		}

	override val isFullscreen: Boolean
		get() = fullscreen

	override fun showAd(activity: Activity): AdUnit? {
		registerListeners()
		return oids.firstNotNullOfOrNull { AdUnitLoader.findUnit(activity, it) }
	}

	override fun containsOid(oid: String?): Boolean {
		return oids.any { AdUnitLoader.matches(it, oid) }
	}

	override fun showInView(viewGroup: ViewGroup): BaseAd? {
		registerListeners()
		return oids.firstNotNullOfOrNull { AdSceneRegistry.instance.getView(viewGroup, it, null, null) }
	}
}
