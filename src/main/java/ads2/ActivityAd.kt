/*
 * Ad that wraps a platform ad object and is shown full screen over an activity, reporting events
 * to a listener.
 */
package ads2

import android.app.Activity
import app.ads.events.FullScreenAdListener
import com.kk.adpack.config.AdUnit

abstract class ActivityAd(
    val ad: Any,
    oid: String,
    adUnit: AdUnit,
) : AdItem(oid, adUnit) {
    abstract fun show(activity: Activity, listener: FullScreenAdListener)
}
