/*
 * Ad shown inside a view group: destroy runs the subclass's release first, then logs the oid and
 * unit when ad logging is enabled.
 */
package ads2

import android.util.Log
import android.view.ViewGroup
import com.kk.adpack.config.AdUnit
import logging.AdLogConfig

abstract class BaseAd(
    oid: String,
    adUnit: AdUnit,
) : AdItem(oid, adUnit), Destroyable {
    abstract fun show(parent: ViewGroup)

    abstract fun release()

    final override fun destroy() {
        release()
        if (AdLogConfig.enabled) Log.v(AdLogConfig.tag, "$oid $adUnit destroyed")
    }
}
