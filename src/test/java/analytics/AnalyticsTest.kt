/*
 * Robolectric tests of analytics reporting, checked through the log lines each reporter writes
 * under its own tag while DebugConfig.enabled is true. One test feeds ad revenue in small amounts.
 * It checks which cent-step events the revenue reporter sends and what running total it keeps in
 * its preferences. The other test starts the Facebook SDK the way the manifest's provider would,
 * reports one event and checks that each of four tags logged it once. setUp turns debug logging on
 * and clears ShadowLog before each test, so the isEmpty() and single() checks see only that test's
 * lines.
 */
package analytics

import android.os.Looper
import app.analytics.AnalyticsHolder
import app.event.params.EventTracker
import com.facebook.FacebookSdk
import com.facebook.internal.FacebookInitProvider
import com.ikeyboard.theme.cool.dark.girl.R
import debug.DebugConfig
import fj.EventReporter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import ads.revenue.AdRevenueReporter

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    /**
     * Gives the messages of every line logged under tag so far, in logging order; the list is
     * empty if the tag never logged.
     */
    private fun logged(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    @Before
    fun setUp() {
        DebugConfig.enabled = true
        ShadowLog.clear()
    }

    @Test
    fun cumulativeRevenueReportsEachCentAndTheTotalAtOneCent() {
        // 0.004 stays under one cent, so nothing reaches the Firebase tag yet.
        AdRevenueReporter.reportAdRevenue(0.004)
        assertTrue(logged("FirebaseReporter").isEmpty())
        AdRevenueReporter.reportAdRevenue(0.007)
        AdRevenueReporter.reportAdRevenue(0.05)
        // Only the event name is compared, which is the text before the first space.
        val events = logged("FirebaseReporter").map { it.substringBefore(' ') }
        // 0.011 reaches a cent: the total is sent (and starts again) and Ad_Revenue_0001 marks 0.01;
        // 0.061 has grown by 0.051 since: Ad_Revenue_0006, while the new total 0.05 also passes a cent.
        assertEquals(listOf("Total_Ads_Revenue_001", "Ad_Revenue_0001", "Total_Ads_Revenue_001", "Ad_Revenue_0006"), events)
        // The cache holds 0.06 after these calls, against a raw sum of 0.004 + 0.007 + 0.05 =
        // 0.061; the check allows 0.0001 because the value is a float.
        assertEquals(0.06f, AdRevenueReporter.preferences.getFloat("grand_report_revenue_cache", 0f), 0.0001f)
    }

    @Test
    fun anEventReachesEveryAnalyticsSink() {
        // At process start Android creates the manifest's providers (Robolectric does not): facebook-core's
        // starts the SDK with the app id and token the manifest gives it.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        // Runs any main-thread work posted while the provider started, before the SDK is queried.
        shadowOf(Looper.getMainLooper()).idle()
        val app = RuntimeEnvironment.getApplication()
        assertEquals(app.getString(R.string.facebook_app_id), FacebookSdk.getApplicationId())
        assertEquals(app.getString(R.string.facebook_client_token), FacebookSdk.getClientToken())

        EventReporter.reportEvent("list_page", "show", EventTracker.EventParams().put("entry_type", "switch_tab"))

        assertTrue(logged("Analytics").single().startsWith("list_page show"))
        assertTrue(logged("FirebaseReporter").single().startsWith("list_page show"))
        // The Facebook line is checked only when AnalyticsHolder has a logger; with a null logger
        // the && short-circuits and the assertion fails.
        assertTrue(AnalyticsHolder.logger != null && logged("FacebookReporter").single().startsWith("list_page show"))
        assertTrue(logged("Singular").single().startsWith("event list_page_show {\"entry_type\":\"switch_tab\""))
    }
}
