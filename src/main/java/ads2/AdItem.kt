package ads2

import android.os.SystemClock
import com.kk.adpack.config.AdUnit

/**
 * Its loadTime is fixed at construction; AdCache measures expiry from it.
 */
open class AdItem(
    val oid: String,
    val adUnit: AdUnit,
) {
    /**
     * Time since boot, so wall-clock changes never shift AdCache expiry.
     */
    val loadTime = SystemClock.elapsedRealtime()

    final override fun toString(): String {
        return "Ad(oid='$oid', adUnit=$adUnit)"
    }

    open fun delegate(delegateOid: String) {}
}
