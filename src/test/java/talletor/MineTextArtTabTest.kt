package talletor

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.AdapterUpdater
import britenix.db.BritenixDBSource
import com.bralerix.ui.britenix.data.BritenixProfile
import com.ikeyboard.theme.cool.dark.girl.R
import com.kika.modulesystem.workman.WorkMan
import com.kika.modulesystem.workman.WorkMode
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
import talletor.management.BritenixAdapter

/** My downloads → Text art (J19): the saved text-art packs, and deleting one in delete mode. */
@RunWith(RobolectricTestRunner::class)
class MineTextArtTabTest {

    private fun idleUntil(condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    private fun View.relayout() {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    @Test
    fun savedPackShowsItsFirstLineAndDeleteRemovesIt() {
        val profile = BritenixProfile("art1", 2, "group1", "Art", null, """[{"content":"(>_<) first"},{"content":"second"}]""")
        runBlocking { KaomojiRepository.saveUnlockedBritenix(profile) }
        // A kaomoji pack (type 1) is not a text-art pack.
        runBlocking { KaomojiRepository.saveUnlockedBritenix(BritenixProfile("kao", 1, "group2", "Kao", null, "[]")) }

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val visibilities = ArrayList<Int>()
        val adapter = BritenixAdapter(activity) { visibilities.add(it) }
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        list.adapter = adapter
        activity.setContentView(list)
        // The page's start: the type-2 profiles read on IO, handed to the adapter on the UI thread.
        WorkMan.getInstance().obtain(Void::class.java)
            .next(WorkMode.IO()) { BritenixDBSource.parseProfiles(BritenixDBSource.db.britenixDao().getProfilesByType(2)) }
            .submit(WorkMode.UI(), AdapterUpdater(adapter, 11))
        idleUntil { adapter.itemCount == 1 }
        list.relayout()
        val row = list.getChildAt(0)
        assertEquals("(>_<) first", row.findViewById<TextView>(R.id.tvPreview)!!.text.toString())
        assertEquals(View.INVISIBLE, row.findViewById<View>(R.id.iv_del)!!.visibility)
        assertEquals(listOf(View.GONE), visibilities)

        adapter.deleteMode = true
        adapter.notifyDataSetChanged()
        list.relayout()
        val delete = list.getChildAt(0).findViewById<View>(R.id.iv_del)!!
        assertEquals(View.VISIBLE, delete.visibility)
        delete.performClick()
        idleUntil { adapter.itemCount == 0 }
        assertEquals(0, adapter.itemCount)
        assertEquals(listOf(View.GONE, View.VISIBLE), visibilities)
        runBlocking(Dispatchers.IO) {
            assertNull(BritenixDBSource.queryProfile("art1"))
            assertEquals(emptyList<BritenixProfile>(), BritenixDBSource.db.britenixDao().getProfilesByGroup("group1"))
        }
    }
}
