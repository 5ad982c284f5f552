/*
 * Checks the text-art tab of the downloads page against a cleared database. Two unlocked profiles
 * are saved through KaomojiRepository, and only the type-2 one must be listed, previewed by the
 * first content entry of its JSON. Delete mode then shows a delete icon. Clicking it must empty
 * the list, show the empty view and remove the profile from the database. The recycler is measured
 * and laid out by hand so its child rows exist before they are read.
 */
package talletor

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import britenix.db.BritenixDBSource
import com.bralerix.ui.britenix.data.BritenixProfile
import com.ikeyboard.theme.cool.dark.girl.R
import data.source.remote.KaomojiRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import talletor.management.TalleTorManagementFragment

/** My downloads → Text art: the saved text-art packs, and deleting one in delete mode. */
@RunWith(RobolectricTestRunner::class)
class MineTextArtTabTest {

    /**
     * Polls up to 300 rounds with 10 ms sleeps. Unlike a failing wait, it just returns after the
     * last round, which leaves the assertions that follow to report the failure.
     */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    /**
     * Forces an exact 1080×1920 measure and layout so that the RecyclerView binds its visible rows
     * and getChildAt returns them.
     */
    private fun View.relayout() {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    @Test
    fun savedPackShowsItsFirstLineAndDeleteRemovesIt() {
        // Clearing every table on the IO dispatcher keeps rows from earlier runs out of the
        // expected count of 1.
        runBlocking(Dispatchers.IO) { BritenixDBSource.db.clearAllTables() }
        // The content is a JSON array of objects. The preview must show the first entry's content,
        // "(>_<) first", and not the second.
        runBlocking { KaomojiRepository.saveUnlockedBritenix(BritenixProfile("art1", 2, "group1", "Art", null, """[{"content":"(>_<) first"},{"content":"second"}]""")) }
        // A kaomoji pack (type 1) is not a text-art pack.
        runBlocking { KaomojiRepository.saveUnlockedBritenix(BritenixProfile("kao", 1, "group2", "Kao", null, "[]")) }

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val page = TalleTorManagementFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        idleUntil { page.adapter.itemCount == 1 }
        page.recyclerView.relayout()
        assertEquals("(>_<) first", page.recyclerView.getChildAt(0).findViewById<TextView>(R.id.tvPreview)!!.text.toString())
        assertEquals(View.GONE, page.emptyView.visibility)

        page.setDeleteMode(true)
        // Laid out again after setDeleteMode so the rebound row shows its iv_del icon before it is
        // clicked.
        page.recyclerView.relayout()
        page.recyclerView.getChildAt(0).findViewById<View>(R.id.iv_del)!!.performClick()
        idleUntil { page.adapter.itemCount == 0 }
        assertEquals(View.VISIBLE, page.emptyView.visibility)
        // The deletion must reach storage as well as the adapter.
        runBlocking(Dispatchers.IO) { assertNull(BritenixDBSource.queryProfile("art1")) }
    }
}
