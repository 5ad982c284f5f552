package app.exchange

import android.os.Looper
import android.view.KeyEvent
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.remoteconfig.RemoteConfigManager
import com.bralerix.ui.dialog.appexchange.AppExchangeStay
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ikeyboard.theme.cool.dark.girl.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import debug.DebugConfig

/** The cross-promotion the main screen offers on Back (the "stay" config from remote config). */
@RunWith(RobolectricTestRunner::class)
class AppExchangeHelperTest {
    // The same for every test: the remote-config manager keeps the first value it reads.
    private fun stayConfig(installed: String) = """{"enable":true,"limitDaily":1,"limitLifeTime":5,"appContent":[
        {"title":"Installed","packageName":"$installed"},
        {"title":"Sky Fonts","packageName":"com.example.sky","gpUrl":"market://details?id=com.example.sky"}]}"""

    /** The "stay" offer on Back, from the config the remote service would send: the first app is this one (installed). */
    private fun showStayOffer(): Pair<AppCompatActivity, AppExchangeDialog> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        RemoteConfigManager.getString("activate_pop_style")
        @Suppress("UNCHECKED_CAST")
        val defaults = FirebaseRemoteConfig::class.java.getDeclaredField("defaults")
            .apply { isAccessible = true }.get(FirebaseRemoteConfig.getInstance()) as MutableMap<String, String>
        defaults["appexchange_stay"] = stayConfig(activity.packageName)
        AppExchangeHelper.dialogShown = false
        val dialog = runBlocking { AppExchangeHelper.getAppExchangeDialog(activity, AppExchangeStay, "app_exit") }!!
        dialog.show(activity.supportFragmentManager, "appExchange")
        shadowOf(Looper.getMainLooper()).idle()
        return activity to dialog
    }

    @Test
    fun offersTheFirstAppNotInstalledOnlyOnceADayAndBackLeaves() {
        val (activity, dialog) = showStayOffer()
        assertTrue(dialog.requireView().findViewById<TextView>(R.id.tvTitle1)!!.text.contains("Sky Fonts"))

        // Back on the "stay" offer leaves the app.
        dialog.dialog!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        dialog.dialog!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)

        // Once a day: the next Back the same day gets no offer.
        AppExchangeHelper.dialogShown = false
        assertNull(runBlocking { AppExchangeHelper.getAppExchangeDialog(activity, AppExchangeStay, "app_exit") })
    }

    @Test
    fun getReportsGetClickAndOpensThePlayLink() {
        DebugConfig.enabled = true
        ShadowLog.clear()
        val (activity, dialog) = showStayOffer()

        dialog.requireView().findViewById<TextView>(R.id.tvGet)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("com.android.vending", intent.`package`)
        assertEquals("market://details?id=com.example.sky", intent.dataString)
        assertTrue(ShadowLog.getLogsForTag("Analytics").any { it.msg.startsWith("app_exchange get_click") })
    }
}
