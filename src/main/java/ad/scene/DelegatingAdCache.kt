/*
 * Presents another cache under its own oid. Loading, lookups and cache checks go to the delegate,
 * while showing builds a shower for this oid. It registers itself as a logger on the delegate, so
 * load success, load error and close are sent on to its own listeners. The inner listener given to
 * the shower reports show failures, close, reward and show events, and after a show or close it
 * reloads the delegate if showAd recorded an activity that is still alive.
 */
package ad.scene

import logging.AdLogConfig
import android.app.Activity
import android.util.Log
import android.view.ViewGroup
import ads.timing.ShowTimingAdWrapper
import ads2.AdItem
import ads2.BaseAd
import app.ads.events.AdEventListener
import app.ads.events.AdEventLogger
import com.kk.adpack.config.AdUnit

class DelegatingAdCache(
	oid: String,
	private val delegate: AdCache,
	private val fullscreen: Boolean
) : AbstractAdCache(oid), AdEventLogger {
	/**
	 * Runs after the base init, so the Logcat logger is registered before events from the delegate
	 * start to arrive.
	 */
	init {
		delegate.addListener(this)
	}

	override fun load(activity: Activity): Boolean {
		if (AdLogConfig.enabled) {
			Log.d(AdLogConfig.TAG, "$oid load delegating to ${delegate.oid}")
		}
		val loaded = delegate.load(activity)
		return loaded
	}

	override val cachedAd: AdItem?
		get() {
			val result = delegate.cachedAd
			result?.delegate(oid)
			return result
		}

	override val ads: List<AdItem>
		get() = delegate.ads

	override val isFullscreen: Boolean
		get() = fullscreen


	override fun showAd(activity: Activity): AdUnit? {
		val ad = fullscreenAd ?: return null
		val nativeAd = createShower(oid, ad.adUnit, listener) ?: return null
		// The activity is recorded only here, so a refill after a show or close needs an earlier
		// showAd; showInView does not set it.
		setActivity(activity)

		// createShower returns only ShowTimingAdWrapper instances or null, so the cast below
		// holds.
		if (AdLogConfig.enabled) {
			Log.d(AdLogConfig.TAG, "$oid show ad from ${delegate.oid}")
		}

		(nativeAd as ShowTimingAdWrapper).show(activity, ad)

		return ad.adUnit
	}

	override fun showInView(viewGroup: ViewGroup): BaseAd? {
		val ad = embeddedAd ?: return null
		val nativeAd = createShower(oid, ad.adUnit, listener) ?: return null
		if (AdLogConfig.enabled) {
			Log.d(AdLogConfig.TAG, "$oid show ad from ${delegate.oid}")
		}
		return (nativeAd as ShowTimingAdWrapper).createAdView(viewGroup, ad)
	}

	override fun isCachedFor(oid: String?): Boolean {
		return delegate.isCachedFor(oid)
	}

	override fun containsOid(oid: String?): Boolean {
		return delegate.containsOid(oid)
	}

	override fun onAdLoadStarted(oid: String) {
	}

	override fun onAdLoaded(oid: String) {
		notifyLoaded()
	}

	override fun onRewardEarned(oid: String) {
	}

	override fun onAdLoadError(oid: String, errorMsg: String) {
		notifyLoadFailed(errorMsg)
	}

	override fun onAdFailedToShow(oid: String, errorMsg: String?) {
	}

	override fun onAdShowed(oid: String) {
	}

	override fun onAdClosed(oid: String) {
		notifyClosed()
	}

	private val listener = object : AdEventListener {
		override fun onAdLoadError(oid: String, adUnit: AdUnit, errorMsg: String) {
			super.onAdLoadError(oid, adUnit, errorMsg)
		}

		override fun onAdFailedToShow(oid: String, adUnit: AdUnit, errorMsg: String?) {
			super.onAdFailedToShow(oid, adUnit, errorMsg)
			notifyShowFailed(errorMsg)
		}

		override fun onAdClosed(oid: String, adUnit: AdUnit) {
			super.onAdClosed(oid, adUnit)
			notifyClosed()
			refill(this@DelegatingAdCache)
		}

		override fun onRewardEarned(oid: String, adUnit: AdUnit) {
			super.onRewardEarned(oid, adUnit)
			notifyClicked()
		}

		override fun onAdShowed(oid: String, adUnit: AdUnit) {
			super.onAdShowed(oid, adUnit)
			notifyRewarded()
			refill(this@DelegatingAdCache)
		}
	}

	companion object {
		private fun refill(d: DelegatingAdCache) {
			// Returns without reloading when no activity was recorded or it has been collected.
			val activity = d.activity ?: return
			if (AdLogConfig.enabled) {
				Log.d(AdLogConfig.TAG, "${d.oid} --- refill scene ---")
			}
			d.load(activity)
		}
	}
}
