/*
 * Reports one MaxAd impression, together with an oid, to four revenue sinks. The ad is parsed once
 * into a MaxAdResult, and that result feeds every step in a fixed order: a SingularEvent passed to
 * SingularSender, a Firebase ad_impression event, an Ad_Impression_Revenue event carrying the oid,
 * and AdRevenueReporter. Each step has its own try/catch, so a failure in one step never stops the
 * steps after it. The object is itself a (String, MaxAd) -> Unit, so it can be handed over
 * wherever such a callback is expected.
 */
package ad

import android.util.Log
import com.applovin.mediation.MaxAd
import com.kk.adpack.max.model.MaxAdResult
import debug.DebugConfig
import org.json.JSONException
import ads.revenue.AdRevenueReporter
import ads.revenue.FirebaseEventReporter
import ads.revenue.MaxFailureLogger
import ads.revenue.RevenueBundleLogger
import nn.b_2 as SingularEvent
import nn.a_2 as SingularSender
import singular.MaxRevenueFailedLog
import singular.MaxRevenueLog

internal object AdRevenueTracker : (String, MaxAd) -> Unit {
    override fun invoke(oid: String, ad: MaxAd) {
        // Parsed once so that all four steps report the same revenue, network, format and unit
        // values.
        val result = MaxAdResult.parse(ad)

        // 1. Send to Singular
        try {
            val singularEvent = SingularEvent("AppLovin", "USD", result.revenue).apply {
                // Each put has its own try/catch, so a JSONException on one key drops only that
                // key and the event is still sent with the others.
                try {
                    put("ad_unit_id", result.adUnitId)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                try {
                    put("ad_mediation_platform", result.networkName)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                try {
                    put("ad_type", result.formatLabel)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            SingularSender.a(singularEvent)
            if (DebugConfig.enabled) {
                // Reached only after SingularSender.a returns; if building or sending the event
                // throws, the outer catch logs MaxRevenueFailedLog instead.
                Log.d("SingularReporter", MaxRevenueLog(singularEvent)())
            }
        } catch (e: Exception) {
            if (DebugConfig.enabled) {
                Log.e("SingularReporter", MaxRevenueFailedLog(result)())
            }
        }

        // 2. Send to Firebase (skip Admob)
        try {
            // A null networkName skips this step entirely, and the network check ignores case, so
            // "ADMOB" or "admob" is skipped too.
            result.networkName?.let { network ->
                if (!network.equals("Admob", ignoreCase = true)) {
                    val params = android.os.Bundle().apply {
                        putString("ad_platform", "AppLovin")
                        putString("ad_source", network)
                        putString("ad_format", result.formatLabel)
                        putString("ad_unit_name", result.adUnitId)
                        putString("currency", "USD")
                        putDouble("value", result.revenue)
                    }
                    // Logged straight through FirebaseEventReporter.analytics, whereas step 3 goes
                    // through FirebaseEventReporter.logEvent.
                    FirebaseEventReporter.analytics.logEvent("ad_impression", params)
                    if (DebugConfig.enabled) {
                        Log.d("FirebaseReporter", RevenueBundleLogger(params)())
                    }
                }
            }
        } catch (e: Exception) {
            if (DebugConfig.enabled) {
                Log.e("FirebaseReporter", MaxFailureLogger(result)())
            }
        }


        // 3. Revenue event with the oid
        try {
            // Unlike step 2, this runs for every network, including a null or Admob networkName,
            // and it adds the caller's oid.
            val eventBundle = android.os.Bundle().apply {
                putString("oid", oid)
                putString("ad_platform", "AppLovin") // static label
                putString("ad_source", result.networkName)
                putString("ad_format", result.formatLabel)
                putString("ad_unit_name", result.adUnitId)
                putString("currency", "USD")
                putDouble("value", result.revenue)
            }
            FirebaseEventReporter.logEvent("Ad_Impression_Revenue", eventBundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // 4. Track revenue
        try {
            AdRevenueReporter.reportAdRevenue(result.revenue)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
