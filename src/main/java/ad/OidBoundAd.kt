package ad

import ad.scene.AdSceneRegistry
import android.app.Activity
import app.ads.events.AdEventLogger

/**
 * Each call looks up the scene by oid. With no scene, listeners are dropped silently.
 */
abstract class OidBoundAd(@JvmField val oid: String) {
    fun setListener(listener: AdEventLogger) {
        AdSceneRegistry.findScene(oid)?.addListener(listener)
    }

    fun removeListener(listener: AdEventLogger) {
        AdSceneRegistry.findScene(oid)?.removeListener(listener)
    }

    fun isReady(): Boolean {
        // A missing scene reads as not ready.
        return AdSceneRegistry.findScene(oid)?.containsOid(null) == true
    }

    open fun load(activity: Activity, listener: AdEventLogger? = null) {
        AdSceneRegistry.show(activity, oid, listener)
    }

    /** Whether the user bought the ad-free (VIP) status: no billing is in the app, so always unpaid. */
    fun isVip(): Boolean = false

    /* The names screens call these by. */
    fun addListener(listener: AdEventLogger) = setListener(listener)

    fun isLoaded() = isReady()

    fun preload(activity: Activity) = load(activity)

    fun loadAd(activity: Activity, listener: AdEventLogger? = null) = load(activity, listener)
}
