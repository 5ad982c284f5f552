package adunit

import ad.scene.AdSceneRegistry
import android.app.Activity
import com.kk.adpack.config.AdUnit

/** Scene calls by oid (also imported as ad.loader.AdUnitLoader), and the version of the config in use. */
object AdUnitLoader {
    @JvmField
    var configVersion = 0

    /** True when the oid's scene started a load. */
    fun load(activity: Activity, oid: String): Boolean = AdSceneRegistry.findScene(oid)?.load(activity) == true

    /** Shows the oid's cached full-screen ad; the unit shown, or null. */
    fun findUnit(activity: Activity, oid: String): AdUnit? = AdSceneRegistry.findScene(oid)?.showAd(activity)

    fun matches(oid: String, source: String?): Boolean = AdSceneRegistry.findScene(oid)?.containsOid(source) == true
}
