/*
 * Runs the DIY editor's Button and Effect tabs against a LocalContentServer class rule. open
 * builds CreateThemeActivity, moves the view pager to a tab and waits until that tab's fragment is
 * resumed. clickRow lays out a RecyclerView and clicks a row's holder. The tests check the listed
 * styles and effects, that a tapped one downloads and becomes the theme's, and that a later tap
 * wins over a download still running. A last test checks that DiyResDownloader returns false for a
 * file the server lacks.
 */
package diy

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.diy.effect.DiyEffectFragment
import app.diy.effect.EffectAdapter
import app.wallpaper.source.RemoteServices
import com.quaberia.diy.theme.res.button.model.DiyButtonItem
import contentserver.LocalContentServer
import diy.button.ui.ButtonAdapter
import diy.button.ui.DiyButtonFragment
import diy.theme.res.DiyResDownloader
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import com.quaberia.diy.theme.create.CreateThemeActivity
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The Button and Effect tabs of the DIY editor, against the content-server stand-in. */
@RunWith(RobolectricTestRunner::class)
class DiyTabsTest {

    /** The editor on the given tab (1 Button, 2 Effect) and that tab's page. */
    private inline fun <reified T : Fragment> open(tab: Int): Pair<CreateThemeActivity, T> {
        // The reified type lets the wait and the lookup match the tab's fragment class, so the
        // final cast only follows a first() that already found one.
        val editor = Robolectric.buildActivity(CreateThemeActivity::class.java).setup().get()
        editor.binding.viewPager.currentItem = tab
        waitFor { editor.supportFragmentManager.fragments.any { it is T && it.isResumed } }
        return editor to editor.supportFragmentManager.fragments.first { it is T } as T
    }

    /**
     * Polls like the waitFor in CreateThemeFlowTest: up to 500 idle rounds 10 ms apart, then
     * "timed out".
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    private fun clickRow(list: RecyclerView, position: Int) {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // After scrolling, the list is laid out again so the holder at that position is bound; a
        // far row would otherwise have none and the !! would fail.
        list.scrollToPosition(position)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun buttonTabDownloadsARemoteStyleAndSelectsIt() {
        val (editor, fragment) = open<DiyButtonFragment>(1)
        val adapter = fragment.buttonAdapter
        waitFor { adapter.items.size > 3 }
        // Built-in flat and normal first, normal selected; then the server's styles.
        val keys = adapter.items.filterIsInstance<DiyButtonItem>().map { it.key }
        // The two built-in keys come first and the two served ones after, with headers or other
        // item kinds left out by the filter.
        assertEquals(listOf("button_flat", "button_normal", "button_round", "button_square"), keys)
        assertEquals("button_normal", adapter.getSelectedItem()!!.key)

        val round = adapter.items.indexOfFirst { it is DiyButtonItem && it.key == "button_round" }
        clickRow(fragment.binding.list, round)
        // Right after the tap the row shows loading; the download ends by setting buttonInfo to
        // the picked style.
        assertTrue((adapter.items[round] as DiyButtonItem).hasLoading)
        waitFor { editor.viewModel.customTheme.buttonInfo?.id == "button_round" }
        val picked = adapter.items[round] as DiyButtonItem
        assertTrue(picked.hasSelect && !picked.hasLoading)
        // The selected style's key image must be a real file once downloaded.
        assertTrue(editor.viewModel.customTheme.buttonInfo!!.keyImage.isFile)
    }

    @Test
    fun buttonTabOfflineStillOffersTheBuiltInStyles() {
        // The address change is undone in finally, since RemoteServices.baseUrl outlives this
        // test.
        RemoteServices.baseUrl = "http://127.0.0.1:9/"
        try {
            val fragment = open<DiyButtonFragment>(1).second
            waitFor { fragment.buttonAdapter.items.isNotEmpty() }
            // Offline, the adapter holds exactly three items, fewer than it holds with the server.
            assertEquals(3, fragment.buttonAdapter.items.size)
        } finally {
            RemoteServices.baseUrl = server.baseUrl()
        }
    }

    /** Opens the effect tab and waits for its list. */
    private fun openEffects(): Triple<CreateThemeActivity, RecyclerView, EffectAdapter> {
        val (editor, fragment) = open<DiyEffectFragment>(2)
        val list = fragment.binding.list
        val adapter = list.adapter as EffectAdapter
        // More than one item means served effects have joined the leading NotEffect entry.
        waitFor { adapter.items.size > 1 }
        return Triple(editor, list, adapter)
    }

    @Test
    fun effectTabStartsWithNoEffectThenDownloadsAndUnpacksTheTappedOne() {
        val (editor, list, adapter) = openEffects()
        assertEquals(listOf("NotEffect", "effect_fire", "effect_snow", "effect_hearts"), adapter.items.map { it.name })

        clickRow(list, 1)
        waitFor { editor.viewModel.customTheme.buttonEffect != null }
        val fire = editor.viewModel.customTheme.buttonEffect!!
        assertEquals("effect_fire", fire.key)
        // A selected effect is unpacked into a directory and also has an image file.
        assertTrue(fire.selected && File(fire.localPath()).isDirectory && fire.imageFile().isFile)
    }

    @Test
    fun effectTappedWhileAnotherDownloadsStaysSelected() {
        val (editor, list, adapter) = openEffects()

        // Row 1 starts the fire download, and row 0 is tapped at once. Waiting on row 1's
        // localPath lets that download end, after which NotEffect must still be selected in both
        // adapter and theme with no row left loading.
        clickRow(list, 1)
        clickRow(list, 0)
        waitFor { adapter.items[1].localPath().isNotEmpty() }
        assertEquals("NotEffect", adapter.getSelectedItem()!!.name)
        assertEquals("NotEffect", editor.viewModel.customTheme.buttonEffect!!.name)
        assertTrue(adapter.items.none { it.loading })
    }

    @Test
    fun resourceDownloadOfAMissingFileFails() {
        val file = File(RuntimeEnvironment.getApplication().filesDir, "effect_gone.zip")
        // The server has no such file, so downloadFile returns false rather than throwing.
        assertFalse(runBlocking { DiyResDownloader.downloadFile(server.baseUrl() + "files/diy/effect_gone.zip", file) })
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = LocalContentServer()
    }
}
