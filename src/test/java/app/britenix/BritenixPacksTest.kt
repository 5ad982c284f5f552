/*
 * Robolectric tests of the text-art pack screens: the feed fragment, the preview dialog with its
 * unlock sheet, and the detail activity. They also check the pack and keyboard-group tables these
 * screens write. A LocalContentServer class rule serves the content that every test loads. until()
 * drains the main looper and polls a condition while background work runs. db() runs suspend
 * database calls on the IO dispatcher and blocks for the result, so tests can read and write the
 * tables between UI steps. enableKeyboard() registers LatinIME as an enabled, default input method
 * for the flows that need the keyboard set up.
 */
package app.britenix

import ad.NativeAdViewFactories
import ad.provider.AdProviderRegistry
import ad.scene.AdSceneRegistry
import adsource.SourceParser
import android.content.Context
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.britenix.feed.BritenixAdapter
import app.britenix.feed.BritenixListFragment
import app.britenix.feed.BritenixViewHolder
import app.unlock2.UnlockSheetFragment
import britenix.db.BritenixDBSource
import britenix.db.getKbGroupsCoroutine
import britenix.db.getUnlockedListCoroutine
import com.android.inputmethod.latin.LatinIME
import com.applovin.sdk.AppLovinSdk
import com.bralerix.ui.britenix.detail.BritenixDetailActivity
import com.bralerix.ui.britenix.list.BritenixViewItem
import com.ikeyboard.theme.cool.dark.girl.R
import com.kk.adpack.config.AdConfig
import com.kk.adpack.config.AdId
import com.kk.adpack.config.AdPosition
import contentserver.LocalContentServer
import data.source.remote.KaomojiRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.dialog.GeneralDialogFragment

/** Kaomoji / text-art packs: the feed, the preview popup with its unlock sheet, the detail page, the database. */
@RunWith(RobolectricTestRunner::class)
class BritenixPacksTest {

    /**
     * Polls up to 300 times and drains queued main-looper tasks before each check, giving the
     * condition about three seconds of sleep before the AssertionError.
     */
    private fun until(condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            // The pause lets work on other threads move on between checks.
            Thread.sleep(10)
        }
        throw AssertionError("condition not met")
    }

    /**
     * Runs the suspend block on Dispatchers.IO and blocks the test thread until the block returns
     * its value.
     */
    private fun <T> db(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    private fun enableKeyboard(context: Context) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The shadow lists LatinIME among the enabled input methods, and the secure setting names
        // it the default as package name, slash, class name.
        shadowOf(imm).setEnabledInputMethodInfoList(
            listOf(InputMethodInfo(context.packageName, LatinIME::class.java.name, "keyboard", null))
        )
        Settings.Secure.putString(
            context.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD,
            context.packageName + "/" + LatinIME::class.java.name
        )
    }

    @Test
    fun textArtFeedListsPacksAndDeletingAnAddedOneRelocksIt() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = BritenixListFragment.newInstance("", "customize_page_Sticker")
        // The fragment is added straight into the activity's content view and committed at once,
        // so its view exists for the lookups below.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rvList)!!
        val adapter = list.adapter as BritenixAdapter
        // Counts only pack rows and skips any other item types in the list.
        fun packs() = adapter.currentList.filterIsInstance<BritenixViewItem>()
        // The server's feed gives two packs here, Heart then Cat.
        until { packs().size == 2 }
        assertEquals(listOf("Heart", "Cat"), packs().map { it.title })

        val heart = packs().first()
        // Heart is first saved as added in the database, then its list item is replaced by an
        // unlocked copy so the row is bound again.
        db { KaomojiRepository.saveUnlockedBritenix(heart.profile) }
        fragment.viewModel.replaceItem(heart) { it.copy(unlocked = true) }
        // Waits until the first row is laid out and bound to the unlocked copy before its button
        // is read.
        until { list.findViewHolderForAdapterPosition(0) != null && packs().first().unlocked }
        val row = list.findViewHolderForAdapterPosition(0) as BritenixViewHolder
        assertEquals(View.VISIBLE, row.addedButton.visibility)

        // Added -> confirm -> Delete: the pack and its keyboard group leave the database.
        row.addedButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The confirm dialog is a child of the feed fragment under the tag delete_confirm.
        val confirm = fragment.childFragmentManager.findFragmentByTag("delete_confirm") as GeneralDialogFragment
        confirm.requireView().findViewById<View>(R.id.tvPositive)!!.performClick()
        until { !packs().first().unlocked }
        // Deleting removes both the profile and the keyboard group keyed ta_heart. The group query
        // uses 2, the same value given as res_type and to createIntent elsewhere in these tests.
        assertNull(db { BritenixDBSource.queryProfile("ta_heart") })
        assertTrue(db { getKbGroupsCoroutine(2) }.none { it.kbGroupKey == "ta_heart" })
    }

    @Test
    fun lockedPackUnlockedByARewardedAdIsStoredWithItsKeyboardGroupAndApplied() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The keyboard is enabled before the sheet's Apply is pressed.
        enableKeyboard(activity)
        // The AppLovin SDK is started with no listener, and the ad providers are replaced by the
        // native-view factories, before any ad is requested.
        AppLovinSdk.getInstance(activity).initializeSdk(null)
        AdProviderRegistry.providers.run { clear(); addAll(NativeAdViewFactories.FACTORIES) }
        // Inserts one rewarded position, ta_unlock_rw, with a single ad id of priority 1, at index
        // 0, ahead of any scenes already registered.
        AdSceneRegistry.scenes.addAll(0, SourceParser.parse(AdConfig(1, listOf(
            AdPosition("ta_unlock_rw", 11, listOf(listOf(AdId(value = "max-ta_unlock_rw", priority = 1)))))
        )))

        val dialog = BritenixPreviewDialog()
        // The dialog reads the pack key and type from its arguments; ta_cat is locked at this
        // point.
        dialog.arguments = android.os.Bundle().apply {
            putString("res_key", "ta_cat")
            putInt("res_type", 2)
        }
        dialog.show(activity.supportFragmentManager, "BritenixPreviewFragment")
        val lines = { dialog.requireView().findViewById<RecyclerView>(R.id.rvResList)!! }
        // Waits for the dialog to attach, its two lines to load and the first line to be laid out;
        // getChildAt(0) is null until then.
        until { dialog.isAdded && (lines().adapter?.itemCount ?: 0) == 2 && lines().getChildAt(0) != null }

        // A line of a locked pack opens the unlock sheet; watching the ad unlocks and stores it.
        lines().getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The unlock sheet sits on the activity's fragment manager, not inside the preview dialog.
        val sheet = activity.supportFragmentManager.findFragmentByTag("UnlockSheetFragment") as UnlockSheetFragment
        sheet.requireView().findViewById<View>(R.id.btnUnlockAd)!!.performClick()
        // The Apply button appearing marks the end of the ad unlock, so the database checks follow
        // it.
        until { sheet.requireView().findViewById<View>(R.id.btnApply)!!.visibility == View.VISIBLE }
        // The stored pack keeps both of its lines as content.
        assertTrue(db { getUnlockedListCoroutine(2) }.any { it.key == "ta_cat" && it.content?.size == 2 })
        assertTrue(db { getKbGroupsCoroutine(2) }.any { it.kbGroupKey == "ta_cat" })

        // Apply (ClickHandler 18) applies the pack in the tryout; the host screen stays.
        sheet.requireView().findViewById<View>(R.id.btnApply)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("com.bralerix.ui.tryout.TryoutKeyboardActivity", shadowOf(activity).nextStartedActivity.component?.className)
        // Unlike the detail page, the host activity is not finished after Apply.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun detailPageAddsAFreePackAndAppliesItInTheTryout() {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        enableKeyboard(context)
        // Empties every table so ta_heart starts as not added and the Download button shows.
        db { BritenixDBSource.db.clearAllTables() }
        val intent = BritenixDetailActivity.createIntent(context, "ta_heart", 2, "test")
        val activity = Robolectric.buildActivity(BritenixDetailActivity::class.java, intent).setup().get()
        val title = activity.findViewById<android.widget.TextView>(R.id.tvResTitle)!!
        // Waits for the pack title loaded from the content server.
        until { title.text.toString() == "Heart" }
        val download = activity.findViewById<View>(R.id.btnDownload)!!
        assertEquals(View.VISIBLE, download.visibility)
        download.performClick()
        until { activity.findViewById<View>(R.id.btnApply)!!.visibility == View.VISIBLE }
        // The Apply button showing and the profile row being written are awaited separately.
        until { db { BritenixDBSource.queryProfile("ta_heart") } != null }

        activity.findViewById<View>(R.id.btnApply)!!.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.bralerix.ui.tryout.TryoutKeyboardActivity", started.component?.className)
        // The tryout is started with 17 under key_tryout_type and the pack key under
        // extra_britenix_group_key.
        assertEquals(17, started.getIntExtra("key_tryout_type", 0))
        assertEquals("ta_heart", started.getStringExtra("extra_britenix_group_key"))
        // The detail page finishes itself once it has started the tryout.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun detailPageHidesItsAdWhileACoverShowsAndRestoresItAfter() {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        val intent = BritenixDetailActivity.createIntent(context, "ta_heart", 2, "test")
        val activity = Robolectric.buildActivity(BritenixDetailActivity::class.java, intent).setup().get()
        val ad = activity.findViewById<View>(R.id.adContainer)!!
        // resume() on the cover manager hides the ad container, and pause() shows it again.
        com.bralerix.plugin.ad.AdCoverManager.resume()
        assertFalse(ad.visibility == View.VISIBLE)
        com.bralerix.plugin.ad.AdCoverManager.pause()
        assertEquals(View.VISIBLE, ad.visibility)
    }

    @Test
    fun detailPageOpenedAgainWithANewIntentActsOnceOnUnlock() {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(
            BritenixDetailActivity::class.java, BritenixDetailActivity.createIntent(context, "ta_heart", 2, "test")
        ).setup()
        val activity = controller.get()
        val title = activity.findViewById<android.widget.TextView>(R.id.tvResTitle)!!
        until { title.text.toString() == "Heart" }
        // newIntent reuses the same activity for ta_cat; the title and the Unlock button must
        // switch to the new pack.
        controller.newIntent(BritenixDetailActivity.createIntent(context, "ta_cat", 2, "test"))
        until { title.text.toString() == "Cat" && activity.findViewById<View>(R.id.btnUnlock)!!.visibility == View.VISIBLE }
        // There is still one item decoration after two loads, so the decoration is not added a
        // second time.
        assertEquals(1, activity.findViewById<RecyclerView>(R.id.rvResList)!!.itemDecorationCount)

        // The keyboard is not enabled, so Unlock opens its set-up once.
        activity.findViewById<View>(R.id.btnUnlock)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The first started activity is keyboard set-up, and the null that follows shows that no
        // second start happened.
        assertEquals("com.android.inputmethod.latin.setup.SetupKeyboardActivity", shadowOf(activity).nextStartedActivity.component?.className)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    /**
     * One content server serves the whole class; as a ClassRule it starts before the first test
     * and stops after the last.
     */
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = LocalContentServer()
    }
}
