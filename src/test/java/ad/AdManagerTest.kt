package ad

import ad.scene.AdSceneRegistry
import adunit.AdUnitLoader
import android.app.Activity
import android.os.Looper
import app.analytics.events.KbFeedNaEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdManagerTest {
    /** Runs the main looper until done() holds; AdManager's setup also runs on background threads. */
    private fun idleUntil(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun startsBothSdksLoadsTheShippedConfigAndPreloads() {
        // A start as in a new process: tests before may have started the SDKs, whose answers went with their looper.
        listOf(AdManager.initStarted, AdManager.admobInitialized, AdManager.applovinInitialized).forEach { it.set(false) }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var ready = 0
        val listener = object : AdManager.InitListener {
            override fun onInitialized() { ready++ }
        }
        AdManager.addInitializedListener(listener)
        AdManager.initialize(activity.applicationContext)
        idleUntil { ready > 0 && AdUnitLoader.configVersion == 1 }

        assertEquals(1, ready)
        assertEquals(1, AdUnitLoader.configVersion)
        assertTrue(AdSceneRegistry.findScene("kb_feed_na") != null && AdSceneRegistry.findScene("splash") != null)
        // Once ready, a new listener is called at once.
        AdManager.addInitializedListener(object : AdManager.InitListener {
            override fun onInitialized() { ready++ }
        })
        assertEquals(2, ready)

        AdManager.preloadAds(activity)
        idleUntil { KbFeedNaEvent.isReady() }
        assertTrue(KbFeedNaEvent.isReady())
    }
}
