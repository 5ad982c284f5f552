/*
 * Keeps a process-wide list of ad caches and routes requests to them by oid. show() finds the
 * cache, attaches an event router when a logger is given, and starts a load. getView() tries to
 * render an embedded ad and, when none is ready, falls back to show() through a ShowRequest
 * listener.
 */
package ad.scene

import android.app.Activity
import android.util.Log
import android.view.ViewGroup
import ads.show.ShowFinishingLog
import ads.show.ShowRequest
import ads.show.ShowRequestListener
import ads2.BaseAd
import app.ads.events.AdEventLogger
import app.ads.events.AdEventRouter
import logging.AdLogConfig
import util.ThemeUtils

object AdSceneRegistry {

    /**
     * findScene scans this list in order, so if two entries share an oid the first one added wins.
     */
    val scenes = ArrayList<AdCache>()

    val instance: AdSceneRegistry get() = this

    fun show(activity: Activity?, oid: String, logger: AdEventLogger? = null): Boolean {
        val cache = findScene(oid)
        // An unknown oid or a missing activity returns false without loading; otherwise the result
        // is whatever load() reports.
        if (cache == null || activity == null) return false

        if (logger != null) {
            cache.addListener(AdEventRouter(cache, logger))
        }
        return cache.load(activity)
    }

    fun findScene(oid: String): AdCache? {
        val cache = scenes.firstOrNull { it.oid == oid }
        if (cache == null) {
            if (AdLogConfig.enabled) Log.w(AdLogConfig.TAG, "no config for $oid")
        }
        return cache
    }

    fun getView(parent: ViewGroup, oid: String, logger: AdEventLogger? = null, activity: Activity?): BaseAd? {
        val cache = findScene(oid)
        if (cache == null) {
            return null
        }

        if (logger != null) { //  pour show logs
            cache.addListener(AdEventRouter(cache, logger))
        }

        val ad = cache.showInView(parent)
        if (ad == null && activity != null) {
            // if no ads are found, use show() instead
            val request = ShowRequest(oid, activity, parent, logger)
            // This shadows the parameter; when the request's stored activity reads back as null,
            // nothing is shown.
            val activity = request.activityRef.get()
            if (activity != null) {
                if (ThemeUtils.isActivityFinishing(activity)) {
                    if (AdLogConfig.enabled) Log.e(AdLogConfig.TAG, ShowFinishingLog(request).invoke())
                } else {
                    show(activity, request.oid, ShowRequestListener(request))
                }
            }
        }
        // This is still null after the fallback ran, even if show() started a load.
        return ad
    }
}
