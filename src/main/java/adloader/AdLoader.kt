package adloader

import android.app.Activity
import com.kk.adpack.config.AdUnit

/**
 * Loads one ad unit for a scene; the result goes to the AdEventListener the loader was made with.
 * Also named ads.AdBase and ads.loader.AdLoader by its callers.
 */
interface AdLoader {
    val name: String

    val adUnit: AdUnit

    fun load(activity: Activity)

    fun getUnit(): AdUnit = adUnit
}
