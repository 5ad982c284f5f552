/*
 * Checks the Stickers tab of My downloads from start to finish. Packs are saved through the
 * StickerStore singleton, a StickerFragment is added to a bare AppCompatActivity, and its
 * RecyclerView is read once loading finishes. The helpers run in a set order: idle until the
 * adapter has the expected count, then lay out so rows exist as child views, then read or click
 * them. The deletes in edit mode are confirmed in three places: the adapter, the store and the
 * empty view.
 */
package sticker

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.bralerix.model.Sticker2
import com.ikeyboard.theme.cool.dark.girl.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sticker.ui.StickerFragment
import store.StickerStore

/** My downloads → Stickers: the added packs, and deleting them in edit mode. */
@RunWith(RobolectricTestRunner::class)
class MineStickerTabTest {

    private fun group(key: String) = Sticker2.StickerGroup().apply { this.key = key; name = key }

    /** Runs the main looper until the condition holds; IO work finishes on its own threads. */
    private fun idleUntil(condition: () -> Boolean) {
        // Polls for at most 200 rounds of about 10 ms each. If the condition never holds, it
        // returns without failing, and the assertion after the call reports the problem.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    /**
     * RecyclerView creates child views only during a layout pass, so this exact 1080 by 1920
     * measure and layout must run before getChildAt can read any row.
     */
    private fun View.relayout() {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    @Test
    fun listsAddedPacksNewestFirstAndDeletesInEditMode() {
        val app = RuntimeEnvironment.getApplication()
        val store = StickerStore.getInstance()
        // The packs are added as "old" then "new", so the newest-first check below expects new,
        // old.
        assertEquals(true, store.addStickerGroup(app, group("old")))
        assertEquals(true, store.addStickerGroup(app, group("new")))
        // A pack is stored once.
        assertEquals(false, store.addStickerGroup(app, group("new")))

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = StickerFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        idleUntil { list.adapter!!.itemCount == 2 }
        list.relayout()
        assertEquals(listOf("new", "old"), (0 until list.childCount).map {
            list.getChildAt(it).findViewById<android.widget.TextView>(R.id.tvName)!!.text.toString()
        })

        // The list is laid out again after edit mode is set, so the rows are bound with their
        // delete icons before the first icon is read.
        fragment.setEditMode(true)
        list.relayout()
        val delete = list.getChildAt(0).findViewById<View>(R.id.ivDelete)!!
        assertEquals(View.VISIBLE, delete.visibility)
        delete.performClick()
        // No layout runs between the two clicks, so child 1 is still the view bound to the second
        // pack after the first delete.
        list.getChildAt(1).findViewById<View>(R.id.ivDelete)!!.performClick()
        idleUntil { list.adapter!!.itemCount == 0 }
        assertEquals(emptyList<String>(), store.getAddedGroups(app).map { it.key })
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.llEmpty)!!.visibility)
    }
}
