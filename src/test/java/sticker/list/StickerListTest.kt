/*
 * Drives StickerListFragment, created through its Factory, against the class's local content
 * server. The tests read the adapter's items directly, keep only pack rows through packs, and wait
 * on that count: 20 for the first page, and 25 once the second page is fetched. One test also
 * walks through the row actions. The other checks that a view rebuilt over the same view model
 * does not show the first page twice.
 */
package sticker.list

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.bralerix.ui.detail.StickerDetailActivity
import com.bralerix.ui.list.StickerResViewItem
import com.ikeyboard.theme.cool.dark.girl.R
import contentserver.LocalContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sticker2.StickerPreviewFragment
import store.StickerStore
import com.bralerix.model.Sticker2
import java.time.Duration

/** The pack list as RecommendStickerActivity creates it, against the stand-in's 25 packs. */
@RunWith(RobolectricTestRunner::class)
class StickerListTest {

    /**
     * Advances the main looper by 50 ms per round and throws after 400 rounds.
     */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(5)
        }
        throw AssertionError("timed out")
    }

    private fun RecyclerView.relayout() {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    /**
     * Ad slots and any other non-pack rows are dropped, so the counts and indexes in these tests
     * refer to packs only.
     */
    private fun packs(list: RecyclerView) =
        (list.adapter as StickerListAdapter).items.filterIsInstance<StickerResViewItem>()

    @Test
    fun packsShowWithAddedStateAndPageOnWhenScrolled() {
        val app = RuntimeEnvironment.getApplication()
        // Storing st_cold before the list loads is what makes its row report isAdded.
        StickerStore.getInstance().addStickerGroup(app, Sticker2.StickerGroup().apply { key = "st_cold" })
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = StickerListFragment.Factory.create("", "test")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rvList)!!
        idleUntil { packs(list).size == 20 }
        assertEquals(listOf("st_warm", "st_cold"), packs(list).take(2).map { it.res.key })
        assertTrue(packs(list)[1].isAdded)
        // Ad slots sit among the packs, one span (8) apart.
        assertTrue((list.adapter as StickerListAdapter).items[1] is StickerAdViewItem)

        list.relayout()
        val first = list.getChildAt(0)
        assertEquals("Warm Dots", first.findViewById<android.widget.TextView>(R.id.tvTitle)!!.text.toString())
        // These labels come from the bound view of the first row, so they are read only after the
        // relayout above.
        assertEquals("+2", first.findViewById<android.widget.TextView>(R.id.tv_count)!!.text.toString())

        // Scrolling down to the last rows asks for the next page (offset 20).
        list.scrollBy(0, 100_000)
        // The count is 20 from the first page plus the remaining 5 of the server's 25 packs.
        idleUntil { packs(list).size == 25 }

        // A row opens the detail screen; its Add opens the preview sheet.
        list.scrollToPosition(0)
        list.relayout()
        // The whole row opens the detail screen. The btnAdd inside it instead shows a preview
        // sheet in the fragment's child fragment manager, tagged StickerPreview.
        list.getChildAt(0).performClick()
        assertEquals(StickerDetailActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        list.getChildAt(0).findViewById<View>(R.id.btnAdd)!!.performClick()
        idleUntil { fragment.childFragmentManager.findFragmentByTag("StickerPreview") is StickerPreviewFragment }
    }

    @Test
    fun aRecreatedViewShowsTheFirstPageOnce() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = StickerListFragment.Factory.create("", "test")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idleUntil { packs(fragment.requireView().findViewById(R.id.rvList)!!).size == 20 }

        // Detach and attach, as a return from the back stack does: the view is made again and
        // the kept view model loads the first page again.
        activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        val model = ViewModelProvider(fragment)[StickerListViewModel::class.java]
        // Waits for that reload to finish. A count of 20 rather than 40 pack rows shows that the
        // reloaded page replaced the items instead of being appended to them.
        idleUntil { model.loading.value == false }
        assertEquals(20, packs(fragment.requireView().findViewById(R.id.rvList)!!).size)
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = LocalContentServer()
    }
}
