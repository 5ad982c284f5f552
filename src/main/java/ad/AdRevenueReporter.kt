/*
 * Reports one AdMob paid event three ways. First, a payload from b_2, with the ad unit id and
 * network name added, is passed to a_2. Second, an Ad_Impression_Revenue bundle is sent through
 * FirebaseEventReporter. Third, the amount goes to the overall impression revenue tracker. Each
 * path has its own try block, so a failure in one does not stop the others.
 */
package ad

import android.os.Bundle
import android.util.Log
import com.google.android.gms.ads.AdValue
import debug.DebugConfig
import nn.a_2
import nn.b_2
import org.json.JSONException
import singular.AdMobRevenueFailedLog
import singular.AdMobRevenueLog
import ads.revenue.FirebaseEventReporter
import ads.revenue.AdRevenueReporter as ImpressionRevenueTracker

object AdRevenueReporter : (String, AdValue, Any, String, String?) -> Unit {

    override fun invoke(oid: String, adValue: AdValue, p3: Any, adUnitId: String, networkName: String?) {
        try {
            val cur = adValue.currencyCode
            // valueMicros is in millionths of the currency unit, so 2_500 micros becomes 0.0025;
            // the other two paths use the same conversion.
            val rev = adValue.valueMicros / 1_000_000.0
            b_2("AdMob", cur, rev)
                .apply { 
                    // A failed put is printed, and the remaining field is still added.
                    try {
                        put("ad_unit_id", adUnitId)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    try {
                        put("ad_mediation_platform", networkName)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                 }
                .let {
                    a_2.a(it)
                    val message = AdMobRevenueLog(it)
                    if (DebugConfig.enabled) Log.d("SingularReporter", message.invoke())
                }
        } catch (e: Exception) {
            // A failure anywhere in this first path only logs the ad unit when debugging is on,
            // then falls through to the other reports.
            val message = AdMobRevenueFailedLog(adUnitId)
            if (DebugConfig.enabled) Log.e("SingularReporter", message.invoke())
        }
        // admob impression revenue
        try {
            val bundle = Bundle().apply {
                putString("oid",oid)
                putString("ad_platform","Admob")
                putString("ad_source",networkName.orEmpty())
                putString("ad_unit_name",adUnitId)
                putString("currency",adValue.currencyCode)
                putDouble("value",adValue.valueMicros / 1_000_000.0)
            }
            FirebaseEventReporter.logEvent("Ad_Impression_Revenue", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // all impression revenue
        try {
            ImpressionRevenueTracker.reportAdRevenue(adValue.valueMicros / 1_000_000.0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
