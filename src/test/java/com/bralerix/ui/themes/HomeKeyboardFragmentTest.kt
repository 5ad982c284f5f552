package com.bralerix.ui.themes

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.zalnovex.HomeKeyboardFragment
import app.zalnovex.ThemeListFragment
import com.bralerix.data.model.ThemePageItem
import com.android.inputmethod.latin.setup.SetupKeyboardActivity
import com.bralerix.ui.themes.ThemesTestSupport.waitUntil
import com.bralerix.ui.tryout.TryoutKeyboardActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ad.AdManager
import ad.scene.AdSceneRegistry
import android.widget.TextView
import com.bralerix.data.model.AdPlaceholderItem
import com.bralerix.data.model.NativeAdItem
import com.ikeyboard.theme.cool.dark.girl.R
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeKeyboardFragmentTest {

    @Test
    fun showsTheServedCategoriesAndAppliesThroughSetupThenTryout() {
        ThemesTestSupport.startServer()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val home = HomeKeyboardFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()

        // One tab a category of kbtheme_main; the first tab's grid shows its 8 themes.
        waitUntil { home.binding.tabLayout.tabCount == 3 }
        val tabs = (0 until 3).map { home.binding.tabLayout.getTabAt(it)!!.text.toString() }
        assertEquals(listOf("Recommend", "Cool", "Cute"), tabs)
        waitUntil { home.childFragmentManager.fragments.filterIsInstance<ThemeListFragment>().any { it.adapter.itemCount > 0 } }
        val grid = home.childFragmentManager.fragments.filterIsInstance<ThemeListFragment>().first()
        assertEquals(8, grid.adapter.items.count { it is ThemePageItem })

        // Apply while the keyboard is off opens its setup; once it is on, the tryout keyboard.
        home.binding.applyV.performClick()
        assertEquals(SetupKeyboardActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component!!.className)
        ThemesTestSupport.enableKeyboard()
        Thread.sleep(1100)
        home.binding.applyV.performClick()
        val tryout = shadowOf(activity).nextStartedActivity
        assertEquals(TryoutKeyboardActivity::class.java.name, tryout.component!!.className)
        assertEquals(activity.packageName, tryout.getStringExtra("key_package_name"))
    }

    @Test
    fun setupResultOkOpensTheTryout() {
        ThemesTestSupport.startServer()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val home = HomeKeyboardFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()

        // Keyboard off: Apply opens the setup; it answers RESULT_OK and the tryout keyboard opens.
        home.binding.applyV.performClick()
        val setup = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(SetupKeyboardActivity::class.java.name, setup.component!!.className)
        shadowOf(activity).receiveResult(setup, Activity.RESULT_OK, Intent())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(TryoutKeyboardActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /**
     * A new process (its own sandbox: instrumentedPackages names no class, so the app's singletons start
     * empty) where the keyboard tab's grid is up before the ad setup ends: once the user scrolls, its ad
     * slots fill with the home feed's native ad (kb_feed_na).
     */
    @Test
    @Config(instrumentedPackages = ["fresh.process.feed"])
    fun aFreshStartsFeedFillsItsAdSlotsWithTheNativeAd() {
        ThemesTestSupport.startServer()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val home = HomeKeyboardFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        waitUntil { home.childFragmentManager.fragments.filterIsInstance<ThemeListFragment>().any { g -> g.adapter.items.any { it is AdPlaceholderItem } } }
        val grid = home.childFragmentManager.fragments.filterIsInstance<ThemeListFragment>().first { it.adapter.itemCount > 0 }

        AdManager.initialize(activity.applicationContext)
        waitUntil { AdSceneRegistry.findScene("kb_feed_na") != null }
        // Each scroll that comes to rest fills the slots in view with a loaded ad, then loads the next.
        waitUntil {
            grid.binding.recyclerView.scrollBy(0, 1)
            grid.binding.recyclerView.smoothScrollBy(0, -1)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            grid.adapter.items.any { it is NativeAdItem && it.ad != null }
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Test native ad", grid.binding.recyclerView.findViewById<TextView>(R.id.ad_title)!!.text.toString())
    }
}
