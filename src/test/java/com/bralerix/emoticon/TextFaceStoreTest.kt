package com.bralerix.emoticon

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.emoticon.store.EmoticonStore
import app.textface.TextFaceFragment
import com.bralerix.emoticon.ui.activity.EmoticonContentActivity
import com.ikeyboard.theme.cool.dark.girl.R
import contentserver.LocalContentServer
import org.junit.Assert.assertEquals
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
        until { list.adapter!!.itemCount == 2 && list.getChildAt(0) != null }

        list.getChildAt(0).performClick()
        val page = Robolectric.buildActivity(EmoticonContentActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().get()
        idle()
        assertEquals("Smiles", page.findViewById<TextView>(R.id.tvTitle)!!.text.toString())
        assertEquals(4, page.findViewById<RecyclerView>(R.id.emoticonList)!!.adapter!!.itemCount)

        page.findViewById<View>(R.id.btnDownload)!!.performClick()
        repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)) }
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.btnApply)!!.visibility)
        assertEquals("tf_smile", EmoticonStore.loadKeyList(false).first())

        page.findViewById<View>(R.id.btnApply)!!.performClick()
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
        assertEquals(View.GONE, added.findViewById<View>(R.id.bottomView)!!.visibility)
        assertEquals(View.VISIBLE, added.findViewById<View>(R.id.tvApplied)!!.visibility)
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = LocalContentServer()
    }
}
