/*
 * Exercises the main activity under Robolectric. It covers switching bottom tabs by showing and
 * hiding fragments, and intent extras that open a given tab and page. It also covers the
 * consent-driven privacy dialog and the Back flow with its cross-promotion and exit prompts. The
 * flags on AppExchangeHelper and PrivacyDialogHelper are static, so a @Before step resets them for
 * every test. Each test starts the activity with a full lifecycle and drains the main looper.
 * Dialog fragments are polled for by tag until their views exist.
 */
package com.bralerix.ui.main

import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2
import app.exchange.AppExchangeHelper
import app.remoteconfig.RemoteConfigManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ikeyboard.theme.cool.dark.girl.R
import contentserver.LocalContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import privacy.PrivacyDialogHelper
import java.util.Locale

/**
 * The main screen: its tabs, the deep links into them, the privacy popup and the exit prompt.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * These static fields outlive a single test. Resetting them keeps one test's shown dialog from
     * suppressing or standing in for the next test's.
     */
    @Before
    fun fresh() {
        AppExchangeHelper.dialogShown = false
        PrivacyDialogHelper.dialog = null
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun start(intent: Intent = Intent()): MainActivity {
        // Sets the component on the given intent, so callers pass only extras.
        intent.setClass(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle()
        return activity
    }

    /**
     * A tab counts as shown when its fragment is added and not hidden. The !! fails the test if no
     * fragment with that tag was ever added.
     */
    private fun MainActivity.shown(tag: String) = supportFragmentManager.findFragmentByTag(tag)!!.let { it.isAdded && !it.isHidden }

    @Test
    fun opensOnTheKeyboardTabAndSwitchingKeepsEachTab() {
        val main = start()
        assertTrue(main.shown("KeyboardHomeFragment"))
        assertTrue(main.binding.textLayoutA.isSelected)
        // Keeps the keyboard tab's view so the last assertion can prove that switching back reuses
        // the same fragment view.
        val keyboardView = main.supportFragmentManager.findFragmentByTag("KeyboardHomeFragment")!!.view

        main.binding.textLayoutD.performClick()
        idle()
        assertTrue(main.shown("WallpaperFragment"))
        assertFalse(main.shown("KeyboardHomeFragment"))
        assertTrue(main.binding.textLayoutD.isSelected && !main.binding.textLayoutA.isSelected)

        main.binding.textLayoutA.performClick()
        idle()
        assertTrue(main.shown("KeyboardHomeFragment"))
        assertFalse(main.shown("WallpaperFragment"))
        assertSame(keyboardView, main.supportFragmentManager.findFragmentByTag("KeyboardHomeFragment")!!.view)
    }

    @Test
    fun coolFontsExtraOpensCustomizeOnCoolFont() {
        val main = start(Intent().putExtra("COOLFONTS", true))
        idle()
        // The COOLFONTS extra must select the third tab, textLayoutC, and put its pager on page
        // index 1.
        assertTrue(main.shown("StickerStoreFragment"))
        assertTrue(main.binding.textLayoutC.isSelected && !main.binding.textLayoutA.isSelected)
        val pager = main.supportFragmentManager.findFragmentByTag("StickerStoreFragment")!!.requireView()
            .findViewById<ViewPager2>(R.id.viewPager2)!!
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun myDownloadsHasEightTabsAndTheTitleTogglesEditMode() {
        // An IntentPack naming MainActivity with key_target 3 must land on the MyFragment tab.
        val main = start(Intent().putExtra("key_intent", com.bralerix.utils.IntentPack(MainActivity::class.java.name,
            android.os.Bundle().apply { putInt("key_target", 3) })))
        assertTrue(main.shown("MyFragment"))
        val page = main.supportFragmentManager.findFragmentByTag("MyFragment")!!.requireView()
        val tabs = page.findViewById<com.bralerix.widget.CustomTabLayout>(R.id.tabLayout)!!
        val pager = page.findViewById<ViewPager2>(R.id.viewPager2)!!
        val edit = page.findViewById<TextView>(R.id.editContent)!!
        assertEquals(8, tabs.tabCount)

        // Each click toggles edit mode. The label flips between Done and Edit, and pager swiping
        // is off while editing.
        edit.performClick()
        assertEquals("Done", edit.text.toString())
        assertFalse(pager.isUserInputEnabled)
        edit.performClick()
        assertEquals("Edit", edit.text.toString())
        assertTrue(pager.isUserInputEnabled)
    }

    @Test
    fun privacyPopupOutsideTheEuOffersBothAndAgreeIsNotAskedAgain() {
        // The default locale decides the dialog layout. With US the disagree button must be
        // visible.
        Locale.setDefault(Locale.US)
        val main = start()
        // Calling the consent callback directly brings up the privacy popup without any consent
        // form.
        main.onConsentStatus(true)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(View.VISIBLE, dialog.findViewById<TextView>(R.id.btn_no)!!.visibility)

        dialog.findViewById<TextView>(R.id.btn_agree)!!.performClick()
        idle()
        assertFalse(dialog.isShowing)
        // Agree stores isAgree as true in the default preferences. A second consent callback then
        // shows no new dialog, so the latest dialog is still the same object.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("isAgree", false))
        main.onConsentStatus(true)
        assertSame(dialog, ShadowDialog.getLatestDialog())
    }

    @Test
    fun privacyPopupInTheEuHasNoDisagree() {
        Locale.setDefault(Locale.GERMANY)
        // The finally block restores the US locale, so later tests do not run under the German
        // one.
        try {
            val main = start()
            main.onConsentStatus(true)
            assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btn_no)!!.visibility)
        } finally {
            Locale.setDefault(Locale.US)
        }
    }

    @Test
    fun backOffersTheFirstAppNotInstalledOnceADayThenTheExitPrompt() {
        val context = RuntimeEnvironment.getApplication()
        RemoteConfigManager.getString("activate_pop_style")
        // The cross-promotion config the remote service would send.
        @Suppress("UNCHECKED_CAST")
        val defaults = FirebaseRemoteConfig::class.java.getDeclaredField("defaults")
            .apply { isAccessible = true }.get(FirebaseRemoteConfig.getInstance()) as MutableMap<String, String>
        // FirebaseRemoteConfig's private defaults map is written through reflection so the app
        // exchange reads this JSON. The first entry is this app's own installed package and is
        // passed over, so Sky Fonts must be offered. limitDaily 1 allows a single offer per day.
        defaults["appexchange_stay"] = """{"enable":true,"limitDaily":1,"limitLifeTime":5,"appContent":[
            {"title":"Installed","packageName":"${context.packageName}"},{"title":"Sky Fonts","packageName":"com.example.sky"}]}"""

        val main = start()
        // The first Back shows the app exchange dialog instead of leaving.
        main.onBackPressed()
        val exchange = waitForDialog(main, "appExchange")
        assertTrue(exchange.requireView().findViewById<TextView>(R.id.tvTitle1)!!.text.contains("Sky Fonts"))
        exchange.dismiss()

        // A second Back the same day: the exit prompt instead, even after the app starts again.
        AppExchangeHelper.dialogShown = false
        // The daily limit of 1 is already used, so this Back must show the redeem prompt. Its exit
        // button finishes the activity, and no app exchange dialog is left.
        main.onBackPressed()
        waitForDialog(main, "redeem").requireView().findViewById<TextView>(R.id.btn_exit)!!.performClick()
        idle()
        assertTrue(main.isFinishing)
        assertNull(main.supportFragmentManager.findFragmentByTag("appExchange"))
    }

    /**
     * Polls up to 200 rounds for a dialog fragment with the tag whose view has been created, since
     * requireView on the result would throw before then.
     */
    private fun waitForDialog(main: MainActivity, tag: String): DialogFragment {
        repeat(200) {
            idle()
            (main.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.let { if (it.view != null) return it }
            Thread.sleep(10)
        }
        throw AssertionError("no dialog $tag")
    }

    companion object {
        /**
         * One local content server, started by this class rule, serves all tests in the class.
         */
        @get:ClassRule
        @JvmStatic
        val server = LocalContentServer()
    }
}
