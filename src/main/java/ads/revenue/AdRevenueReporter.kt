/*
 * Accumulates ad revenue across calls and app restarts and reports it through three independent
 * channels. Each call first restores the running totals from SharedPreferences when memory looks
 * fresh. It then reports a small carry as Total_Ads_Revenue_001 once it reaches one cent, and
 * sends a purchase to the analytics logger once a remote-config threshold is reached. A lifetime
 * total is reported under a bucketed Ad_Revenue_ event name. All four totals are written back at
 * the end of each call.
 */
package ads.revenue

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import app.analytics.AnalyticsHolder
import appcontext.AppContextHolder
import debug.DebugConfig
import app.remoteconfig.RemoteConfigManager
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Currency
import java.util.Locale

/**
 * 广告营收
 */
object AdRevenueReporter {
    /**
     * Revenue not yet sent as Total_Ads_Revenue_001, always below one cent after a call.
     */
    private var totalRevenue = 0f
    private var grandTotalRevenue = 0f
    /**
     * Lifetime total at the last Ad_Revenue_ event, truncated to whole cents.
     */
    private var grandReportRevenue = 0f
    /**
     * Revenue pending toward the remote threshold, or -1 while that threshold is disabled.
     */
    private var remoteReportRevenue = 0f
    val preferences: SharedPreferences by lazy {
        AppContextHolder.get().application.getSharedPreferences("app_ad_track", Context.MODE_PRIVATE)
    }

    /**
     * English symbols keep the decimal separator a '.', which the name-building loop skips; DOWN
     * truncates instead of rounding.
     */
    private val decimalFormat by lazy {
        DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.ENGLISH)).apply { roundingMode = RoundingMode.DOWN }
    }
    private val usdCurrency = Currency.getInstance("USD")

    fun reportAdRevenue(revenue: Double) {
        // Restores persisted totals only while the three checked in-memory totals are all zero, as
        // on the first call in a process.
        if (grandTotalRevenue == 0f && totalRevenue == 0f && grandReportRevenue == 0f) {
            totalRevenue = preferences.getFloat("total_revenue_cache", 0f)
            grandTotalRevenue = preferences.getFloat("grand_total_revenue_cache", 0f)
            grandReportRevenue = preferences.getFloat("grand_report_revenue_cache", 0f)
            remoteReportRevenue = preferences.getFloat("remote_report_revenue_cache", 0f)
        }

        val currentTotalRevenue = totalRevenue + revenue
        // For example, a carry of 0.004 plus revenue of 0.007 gives 0.011, which is reported and
        // resets the carry to 0.
        var newTotalRevenue = if (currentTotalRevenue >= 0.01) {
            val bundle = Bundle()
            bundle.putDouble("value", currentTotalRevenue)
            bundle.putString("currency", "USD")
            FirebaseEventReporter.logEvent("Total_Ads_Revenue_001", bundle)
            AnalyticsHolder.logger?.let { logger ->
                val message = { "Total_Ads_Revenue_001 $bundle" }
                if (DebugConfig.enabled) {
                    Log.d("FacebookReporter", message())
                }
                logger.logEvent("Total_Ads_Revenue_001", bundle)
            }
            0f
        } else {
            currentTotalRevenue.toFloat()
        }

        // A missing, unparsable or failing config value becomes 0, which disables purchase
        // reporting.
        val remoteAmountThreshold = try {
            RemoteConfigManager.getString("purchase_threshold_value")
                .toFloatOrNull() ?: 0f
        } catch (e: Throwable) {
            e.printStackTrace()
            0f
        }

        var currentRemoteRevenue: Float
        if (remoteAmountThreshold > 0f) {
            // coerceAtLeast clears the -1 disabled marker when the threshold becomes positive
            // again.
            val remoteRevenue = remoteReportRevenue.coerceAtLeast(0f) + revenue
            if (remoteRevenue >= remoteAmountThreshold) {
                val bundle = Bundle()
                bundle.putDouble("value", remoteRevenue)
                bundle.putString("currency", "USD")
                AnalyticsHolder.logger?.let { logger ->
                    val message = { "logPurchase $remoteRevenue $bundle" }
                    if (DebugConfig.enabled) {
                        Log.d("FacebookReporter", message())
                    }
                    logger.logPurchase(BigDecimal(remoteRevenue.toString()), usdCurrency, bundle)
                }
                currentRemoteRevenue = 0f
            } else {
                currentRemoteRevenue = remoteRevenue.toFloat()
            }
        } else {
            currentRemoteRevenue = -1f
        }

        val isReport = grandReportRevenue
        val currentAllGrandValue = grandTotalRevenue + revenue
        // For example, a last report of 1.23 and a new total of 1.2345 give a difference of
        // 0.0045, so no event fires.
        val grandDiffValue = currentAllGrandValue - isReport
        Log.d("FirebaseAdReporter", "checkCombinationAdsRevenueReporter: currentAllGrandValue: $currentAllGrandValue , revenue: $revenue , grandDiffValue: $grandDiffValue , lastReportValue: $grandReportRevenue")
        var isReportValue = isReport
        if (grandDiffValue >= 0.01) {
            val bundle = Bundle()
            bundle.putDouble("value", currentAllGrandValue)
            bundle.putString("currency", "USD")
            val event = try {
                // For example, 1.2345 formats as "1.23", giving curSize 3 and one padding zero,
                // which yields "0123". The value 0.05 formats as ".05" and yields "0005". The
                // value 123.456 is cut to its first four digits, "1234".
                val scaleValue = decimalFormat.format(currentAllGrandValue)
                val sb = StringBuilder("Ad_Revenue_")
                val curSizeSb = StringBuilder()
                val curSize = scaleValue.length - 1
                val outSize = 4 - curSize
                if (outSize in 1..3) {
                    for (index in 0 until outSize) {
                        curSizeSb.append("0")
                    }
                }
                scaleValue.toCharArray().forEach { l ->
                    if (l != '.' && curSizeSb.length < 4) {
                        curSizeSb.append(l)
                    }
                }
                sb.append(curSizeSb).toString().apply {
                    Log.i(
                        "FirebaseAdReporter", "getReportName() revenue: $currentAllGrandValue " +
                                ", scaleValue: $scaleValue" +
                                ", outSize: $outSize " +
                                ", name: $this"
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                "Ad_Revenue_0001"
            }
            FirebaseEventReporter.logEvent(event, bundle)
            AnalyticsHolder.logger?.let { logger ->
                val message = { "$event $bundle" }
                if (DebugConfig.enabled) {
                    Log.d("FacebookReporter", message())
                }
                logger.logEvent(event, bundle)
            }
            // Stores the reported total truncated to cents, so the next difference is measured
            // from that cent boundary.
            isReportValue = BigDecimal(currentAllGrandValue.toString()).setScale(
                2,
                RoundingMode.DOWN
            ).toFloat()
        }
        val newGrandTotalRevenue = currentAllGrandValue.toFloat()

        totalRevenue = newTotalRevenue
        grandTotalRevenue = newGrandTotalRevenue
        grandReportRevenue = isReportValue
        remoteReportRevenue = currentRemoteRevenue
        val editor = preferences.edit()
        editor.putFloat("total_revenue_cache", totalRevenue)
        editor.putFloat("grand_total_revenue_cache", grandTotalRevenue)
        editor.putFloat("grand_report_revenue_cache", grandReportRevenue)
        editor.putFloat("remote_report_revenue_cache", remoteReportRevenue)
        // commit writes synchronously; a failure is only logged, and the in-memory totals stay
        // updated.
        if (!editor.commit()) {
            Log.e(
                "FirebaseAdReporter",
                "editReport fail "
            )
        }
    }
}
