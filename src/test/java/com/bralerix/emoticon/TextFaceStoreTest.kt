/*
 * Drives the text-face store and My downloads screens against a local content server shared by the
 * class. The first test hosts the store fragment in a bare activity and opens the first pack's
 * EmoticonContentActivity from the intent the host started. It downloads and applies the pack,
 * then checks that TextFaceFragment2 lists it as already added. The second test saves a pack
 * straight into EmoticonStore, opens MainActivity on the My page, and deletes the pack in edit
 * mode. Loading and storage finish at unknown times, so the tests wait with until rather than one
 * idle.
 */
package com.bralerix.emoticon

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.tabs.MinePageFragment
import com.bralerix.inputmethod.keyboard.ui.model.EmoticonEntity
import com.bralerix.ui.main.MainActivity
import com.bralerix.utils.IntentPack
import org.robolectric.RuntimeEnvironment
import util.FileUtils
import app.emoticon.store.EmoticonStore
import app.textface.TextFaceFragment
import com.bralerix.emoticon.ui.activity.EmoticonContentActivity
import com.ikeyboard.theme.cool.dark.girl.R
import contentserver.LocalContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import textface.TextFaceFragment2
import java.time.Duration

/** The Text Face store tab, a pack's page (download, apply) and My downloads → Text faces. */
@RunWith(RobolectricTestRunner::class)
class TextFaceStoreTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls up to 300 times, idling the main looper and sleeping 10 ms between checks. Because
     * repeat is inline, return leaves until as soon as the condition holds; about 3 s without it
     * fails the test.
     */
    private fun until(condition: () -> Boolean) {
        repeat(300) {
            idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not met")
    }

    @Test
    fun packDownloadedOnItsPageIsStoredTriedOutAndListedInMyTextFaces() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val store = TextFaceFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, store).commitNow()
        val list = store.requireView().findViewById<RecyclerView>(R.id.rvFonts)!!
        // Waits for both packs and for the first row to exist, since getChildAt returns null
        // before layout.
        until { list.adapter!!.itemCount == 2 && list.getChildAt(0) != null }

        list.getChildAt(0).performClick()
        // The page is built from the intent the tapped row started, so it receives the same
        // extras.
        val page = Robolectric.buildActivity(EmoticonContentActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().get()
        idle()
        assertEquals("Smiles", page.findViewById<TextView>(R.id.tvTitle)!!.text.toString())
        assertEquals(4, page.findViewById<RecyclerView>(R.id.emoticonList)!!.adapter!!.itemCount)

        page.findViewById<View>(R.id.btnDownload)!!.performClick()
        // Three 600 ms steps advance the clock 1.8 s, so the download can finish and the apply
        // button can show.
        repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)) }
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.btnApply)!!.visibility)
        // loadKeyList(false) now starts with the downloaded pack's key.
        assertEquals("tf_smile", EmoticonStore.loadKeyList(false).first())

        page.findViewById<View>(R.id.btnApply)!!.performClick()
        // Applying opens the tryout keyboard and closes the pack's page.
        val tryout = shadowOf(page).nextStartedActivity
        assertEquals("com.bralerix.ui.tryout.TryoutKeyboardActivity", tryout.component?.className)
        assertEquals(13, tryout.getIntExtra("key_tryout_type", 0))
        assertTrue(page.isFinishing)

        // My text faces lists it; its page shows it as added, with no buttons.
        val mine = TextFaceFragment2()
        host.supportFragmentManager.beginTransaction().replace(android.R.id.content, mine).commitNow()
        idle()
        val myList = mine.requireView().findViewById<RecyclerView>(R.id.rvFonts)!!
        assertTrue((myList.getChildAt(0) as TextView).text.startsWith("Smiles"))
        myList.getChildAt(0).performClick()
        val added = Robolectric.buildActivity(EmoticonContentActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().get()
        idle()
        // A pack already in My text faces shows the applied label in place of the bottom bar.
        assertEquals(View.GONE, added.findViewById<View>(R.id.bottomView)!!.visibility)
        assertEquals(View.VISIBLE, added.findViewById<View>(R.id.tvApplied)!!.visibility)
    }

    @Test
    fun myTextFacesEditRemovesAPackAndItsKey() {
        val app = RuntimeEnvironment.getApplication()
        // Saved straight into the store, so this pack needs no server download.
        EmoticonStore.saveEmoticon(EmoticonEntity().apply { key = "tf_gone"; title = "Gone"; arr = arrayListOf("(^_^)") })
        val intent = Intent(app, MainActivity::class.java)
            .putExtra("key_intent", IntentPack(MainActivity::class.java.name, Bundle().apply { putInt("key_target", 3) }))
        // key_intent carries an IntentPack aimed at MainActivity with key_target 3. The test then
        // expects the MinePageFragment tagged MyFragment.
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle()
        val myPage = main.supportFragmentManager.findFragmentByTag("MyFragment") as MinePageFragment
        // Page 7 of the pager is where the test finds TextFaceFragment2 among the child fragments.
        myPage.requireView().findViewById<ViewPager2>(R.id.viewPager2)!!.setCurrentItem(7, false)
        idle()
        val mine = myPage.childFragmentManager.fragments.filterIsInstance<TextFaceFragment2>().first()
        val list = mine.requireView().findViewById<RecyclerView>(R.id.rvFonts)!!
        until { list.getChildAt(0) != null }
        val row = (0 until list.childCount).map { list.getChildAt(it) as TextView }.first { it.text.startsWith("Gone") }

        // Turns on edit mode, in which tapping a row deletes its pack.
        myPage.requireView().findViewById<View>(R.id.editContent)!!.performClick()
        idle()
        row.performClick()
        idle()
        // The key list changes at once. The stored entry and the emoticon_keys file change only
        // later, so the next line waits for them.
        assertFalse(EmoticonStore.loadKeyList(false).contains("tf_gone"))
        until { EmoticonStore.loadEmoticon("tf_gone") == null && !FileUtils.readString(app, "emoticon_keys").contains("tf_gone") }
        assertTrue((list.adapter as app.textface.TextFaceListAdapter).packs.none { it.key == "tf_gone" })
    }

    /**
     * One server serves both tests in the class.
     */
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = LocalContentServer()
    }
}
