package ads2

import ad.AdMapProvider
import android.os.SystemClock
import background.BackgroundViewModel
import com.applovin.mediation.MaxAd
import com.google.android.gms.ads.AdValue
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

    /** A paid MAX impression, reported to the MAX revenue tracker under this ad's oid. */
    fun onRevenuePaid(ad: MaxAd) {
        BackgroundViewModel.britenixListViewModel?.invoke(oid, ad)
    }

    fun onAdRevenuePaid(ad: MaxAd) = onRevenuePaid(ad)

    /** A paid AdMob impression, reported to the AdMob revenue reporter under this ad's oid. */
    fun onPaidEvent(adValue: AdValue) {
        AdMapProvider.paidListener?.invoke(oid, adValue, (this as? ActivityAd)?.ad ?: this, adUnit.value, null)
    }

    /** A paid AdMob native impression, reported under the oid it was shown for. */
    fun onRevenue(oid: String, currencyCode: String, valueMicros: Double) {
        AdMapProvider.paidListener?.invoke(oid, AdValue(currencyCode, valueMicros.toLong()), this, adUnit.value, null)
    }
}
