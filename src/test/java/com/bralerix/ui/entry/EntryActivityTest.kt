package com.bralerix.ui.entry

import android.content.Intent
import android.os.Looper
import android.widget.ProgressBar
import com.ikeyboard.theme.cool.dark.girl.R
import contentserver.LocalContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import ad.AdManager
import ad.scene.AdSceneRegistry
import java.time.Duration

/** The app as the launcher starts it: the splash, then the main screen. */
@RunWith(RobolectricTestRunner::class)
class EntryActivityTest {

    @Test
    fun splashProgressesThenOpensTheMainScreenWithTheExtras() {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        assertEquals(EntryActivity::class.java.name, launch.component!!.className)
        launch.putExtra("COOLFONTS", true)

        val entry = Robolectric.buildActivity(EntryActivity::class.java, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        val bar = entry.findViewById<ProgressBar>(R.id.loadingPB)!!
        assertTrue("progress ${bar.progress}", bar.progress in 1..99)

        // Consent (the stand-in form), the ad SDKs on their threads, the splash ad: at most 7 s.
        var next: Intent? = null
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            next = shadowOf(entry).peekNextStartedActivity()
            if (next != null && next.component?.className == EntryActivity.MAIN_SCREEN) break
            Thread.sleep(5)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(next)
        assertEquals(EntryActivity.MAIN_SCREEN, next!!.component!!.className)
        assertTrue(next.getBooleanExtra("COOLFONTS", false))
        assertTrue(entry.isFinishing)
    }

    /**
     * A new process from the launcher (its own sandbox: instrumentedPackages names no class, so the app's
     * singletons start empty): the ad SDKs answer after the ad config is in, and the splash ad is shown
     * before the main screen.
     */
    @Test
    @Config(instrumentedPackages = ["fresh.process.splash"])
    fun aFreshStartShowsTheSplashAdBeforeTheMainScreen() {
        // A rerun of this test shares the sandbox: AdManager's start state is set back as in a new process.
        listOf(AdManager.initStarted, AdManager.admobInitialized, AdManager.applovinInitialized).forEach { it.set(false) }
        AdSceneRegistry.scenes.clear()
        val context = RuntimeEnvironment.getApplication()
        val entry = Robolectric.buildActivity(EntryActivity::class.java, context.packageManager.getLaunchIntentForPackage(context.packageName)).setup().get()
        // Consent and the config load (on background threads) take no time on the clock.
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (AdSceneRegistry.findScene("splash") != null) break
            Thread.sleep(10)
        }
        var next: Intent? = null
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            next = shadowOf(entry).peekNextStartedActivity()
            if (next != null) break
        }
        assertEquals(EntryActivity.MAIN_SCREEN, next!!.component!!.className)
        // The app-open ad was shown: its impression was reported when it went on screen.
        assertTrue(ShadowLog.getLogsForTag("Singular").any { it.msg.startsWith("adRevenue") && "admob-splash" in it.msg })
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = LocalContentServer()
    }
}
