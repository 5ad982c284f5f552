/*
 * Provides a placement for one oid that delegates all of its work to AdSceneRegistry. getLoadedAd
 * hands back the scene's cached ad only when that ad is a BaseAd. The view methods place the ad's
 * view into a ViewGroup and then call show.
 */
package ad

import ad.scene.AdSceneRegistry
import ad.scene.ShowHintLog
import android.app.Activity
import android.util.Log
import android.view.ViewGroup
import ads2.BaseAd
import ads2.Destroyable
import logging.AdLogConfig

abstract class BannerAd(oid: String) : OidBoundAd(oid) {
    /** The placement itself, under the names screens reach it by. */
    val ad: BannerAd get() = this

    val instance: BannerAd get() = this

    fun getLoadedAd(): BaseAd? {
            val item = AdSceneRegistry.findScene(oid)?.cachedAd ?: return null
            // A cached item of any other type yields null and logs a ShowHintLog warning when
            // AdLogConfig is enabled.
            if (item is BaseAd) return item
            if (AdLogConfig.enabled) {
                Log.w(AdLogConfig.tag, ShowHintLog(oid)())
            }
            return null
        }

    fun attachIfEmpty(group: ViewGroup, activity: Activity?) {
        // A container that already has children is left alone, so repeated calls never add a
        // second view; this method attaches the view but does not show it.
        if (group.childCount <= 0) {
            AdSceneRegistry.getView(parent = group, oid = oid, activity = activity)
        }
    }

    fun show(parent: ViewGroup, activity: Activity) = showIn(parent, activity)

    fun showIn(parent: ViewGroup, activity: Activity): Destroyable? {
        val ad = AdSceneRegistry.getView(parent = parent, oid = oid, activity = activity)
        AdSceneRegistry.show(activity = activity, oid = oid)
        return ad
    }

    fun loadIfEmpty(
        group: ViewGroup,
        activity: Activity?
    ): Destroyable? {
        // Returns null when skipped; otherwise it attaches the view, shows it, and returns the
        // view, just as showIn does.
        if (group.childCount > 0) return null
        val ad = AdSceneRegistry.getView(parent = group, oid = oid, activity = activity)
        AdSceneRegistry.show(activity = activity, oid = oid)
        return ad
    }

}
