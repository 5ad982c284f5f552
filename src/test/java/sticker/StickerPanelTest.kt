/*
 * Exercises the keyboard's sticker panel in two forms: a StickerRecentView built straight from the
 * application context, and the full panel reached through a created LatinIME and
 * ExtraPanelController. Each test first fills storage or the store, then polls with idleUntil
 * while laying out again, because rows appear only after loads from the class's content server and
 * a layout pass. Taps are checked through what they leave behind: the recent order, the started
 * activity and its page_name extra, or the visible content. Tests that create a LatinIME clear
 * LatinIME.instance at the end, and the first test clears it at the start.
 */
package sticker

import android.content.Intent
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import board.ClipboardKeys
import com.bralerix.inputmethod.keyboard.Sticker2ContainerLayout
import panel.ExtraPanelController
import store.StickerStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.android.inputmethod.latin.LatinIME
import com.bralerix.model.Sticker2
import com.bralerix.ui.detail.StickerDetailActivity
import com.bralerix.ui.entry.EntryActivity
import com.bralerix.ui.main.MainActivity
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
import java.time.Duration

/** The keyboard's sticker panel: recent stickers, and the recommended packs of keyboard_top_sticker. */
@RunWith(RobolectricTestRunner::class)
class StickerPanelTest {

    /**
     * Each round advances the main looper's clock by 50 ms, so delayed posts also run. After 400
     * rounds it throws instead of returning quietly.
     */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(5)
        }
        throw AssertionError("timed out")
    }

    private fun View.relayout() {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1200)
    }

    /**
     * Every sticker points at the same image on the class's content server, so its image request
     * is served locally.
     */
    private fun sticker(key: String) = Sticker2().apply {
        this.key = key
        image = Sticker2.Image().apply { url = "${server.baseUrl()}files/img/red.png" }
    }

    @Test
    fun recentStickersAndRecommendedPacksShowAndATapSendsOrOpens() {
        // No keyboard in another app: a pack opens its detail screen straight away.
        LatinIME.instance = null
        // Stickers a then b are added. After the tap below, the order must be a, b, which means
        // the panel lists newest first: child 1 is a, and the tap moves it back to the front.
        StickerRecentStorage.add(sticker("a"))
        StickerRecentStorage.add(sticker("b"))
        val app = RuntimeEnvironment.getApplication()
        val panel = StickerRecentView(app)
        panel.refresh()
        val top = panel.findViewById<RecyclerView>(R.id.rvTop)!!
        // The top row shows placeholder rows until the packs come; Warm Dots has 7 stickers, 4 shown.
        idleUntil {
            panel.relayout()
            // The wait needs two recent stickers, two recommended packs, and +3 on the first pack,
            // which is 7 stickers less the 4 shown.
            panel.adapter.itemCount == 2 && top.childCount == 2 &&
                top.getChildAt(0).findViewById<android.widget.TextView>(R.id.tvCount)!!.text.toString() == "+3"
        }

        // A recent sticker tapped goes first again.
        panel.recyclerView.getChildAt(1).performClick()
        assertEquals(listOf("a", "b"), StickerRecentStorage.load(10).map { it.key })

        // A recommended pack opens its detail screen.
        top.getChildAt(0).performClick()
        // The panel was built from the application context, so the started activity is recorded on
        // the application's shadow.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(StickerDetailActivity::class.java.name, opened.component!!.className)
        assertEquals("keyboard_top_recommend_sticker", opened.getStringExtra("page_name"))
    }

    @Test
    fun noRecentStickersShowTheEmptyView() {
        val panel = StickerRecentView(RuntimeEnvironment.getApplication())
        panel.refresh()
        idleUntil { panel.errorView.visibility == View.VISIBLE }
        assertEquals(View.GONE, panel.progressWheel.visibility)
        assertEquals(View.GONE, panel.recyclerView.visibility)
    }

    @Test
    fun thePanelRowHoldsRecentThenTheAddedGroupsThenOnlinePacks() {
        val app = RuntimeEnvironment.getApplication()
        StickerStore.getInstance().addStickerGroup(app, Sticker2.StickerGroup().apply {
            key = "st_cold"; name = "Cold Dots"; stickers = listOf(sticker("c1"), sticker("c2"))
        })
        val ime = Robolectric.buildService(LatinIME::class.java).create().get()
        val info = EditorInfo()
        // The service gets an editor through an EditText's input connection. Its input view is
        // then created and started before showPanel asks for the sticker board.
        ime.onCreateInputMethodInterface().startInput(EditText(app).onCreateInputConnection(info), info)
        ime.onCreateInputView()
        ime.onStartInputView(info, false)
        ExtraPanelController.showPanel(ClipboardKeys.BOARD_STICKER, null)
        val boards = ExtraPanelController.root.boardContainer
        // The board just shown is taken as the last child of the board container.
        val panel = boards.getChildAt(boards.childCount - 1) as Sticker2ContainerLayout
        // More than two tabs means the online packs have arrived after Recent and the added group.
        idleUntil { panel.tabAdapter.itemCount > 2 }
        panel.groupTabs.relayout()
        val tabs = (0 until 3).map { (panel.groupTabs.getChildAt(it) as TextView).text.toString() }
        // The tabs are Recent first, then the added group by name, then the online packs, whose
        // names carry a "+ " prefix.
        assertEquals(listOf("Recent", "Cold Dots", "+ Warm Dots"), tabs)

        // An added group's tab shows its stickers in place of the recent ones.
        panel.groupTabs.getChildAt(1).performClick()
        assertEquals(View.GONE, panel.recentView.visibility)
        assertEquals(2, panel.groupContent.adapter!!.itemCount)
        // Cleared so that later tests do not see this service as the running keyboard.
        LatinIME.instance = null
    }

    @Test
    fun aRecommendedPackTappedInAnotherAppOpensOverCustomizeSticker() {
        val app = RuntimeEnvironment.getApplication()
        val ime = Robolectric.buildService(LatinIME::class.java).create().get()
        // A package name on the editor makes this input belong to another app, and that changes
        // where a pack tap leads.
        val info = EditorInfo().apply { packageName = "com.example.chat" }
        ime.onCreateInputMethodInterface().startInput(EditText(app).onCreateInputConnection(info), info)
        val panel = StickerRecentView(app)
        panel.refresh()
        val top = panel.findViewById<RecyclerView>(R.id.rvTop)!!
        idleUntil {
            panel.relayout()
            top.childCount == 2 && top.getChildAt(0).findViewById<android.widget.TextView>(R.id.tvCount)!!.text.isNotEmpty()
        }
        top.getChildAt(0).performClick()
        // Here the tap starts the entry screen instead of the detail screen.
        val entryIntent = shadowOf(app).nextStartedActivity
        assertEquals(EntryActivity::class.java.name, entryIntent.component!!.className)

        // The splash hands the detail screen on to the main screen, which opens it over Customize+.
        val entry = Robolectric.buildActivity(EntryActivity::class.java, entryIntent).setup().get()
        var mainIntent: Intent? = null
        idleUntil {
            // nextStartedActivity removes one intent per call, so intents for other screens are
            // dropped until the main screen's intent appears.
            mainIntent = shadowOf(entry).nextStartedActivity?.takeIf { it.component?.className == EntryActivity.MAIN_SCREEN }
            mainIntent != null
        }
        val main = Robolectric.buildActivity(MainActivity::class.java, mainIntent).setup().get()
        // Idles once so the fragment work and the detail start queued by the main screen have run
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.supportFragmentManager.findFragmentByTag("StickerStoreFragment")!!.isVisible)
        val detail = shadowOf(main).nextStartedActivity
        assertEquals(StickerDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("keyboard_top_recommend_sticker", detail.getStringExtra("page_name"))
        LatinIME.instance = null
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = LocalContentServer()
    }
}
