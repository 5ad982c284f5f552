/*
 * Contract for ad caches: looking up cached ads, loading through an activity, showing full screen
 * or inside a view, and registering event loggers.
 */
package ad.scene

import android.app.Activity
import android.view.ViewGroup
import ads2.AdItem
import ads2.BaseAd
import app.ads.events.AdEventLogger
import com.kk.adpack.config.AdUnit

interface AdCache {
	val cachedAd: AdItem?

	val ads: List<AdItem>

	fun isCachedFor(oid: String? = null): Boolean

	fun load(activity: Activity): Boolean

	fun clear()

	val oid: String

	/**
	 * is containing this oid or not
	 */
	fun containsOid(oid: String? = null): Boolean

	fun addListener(listener: AdEventLogger)

	fun removeListener(listener: AdEventLogger)

	fun removeAllListeners()

	fun putAds(ads: List<AdItem>)

	fun showAd(activity: Activity): AdUnit?

	fun showInView(viewGroup: ViewGroup): BaseAd?

	val isFullscreen: Boolean

}
