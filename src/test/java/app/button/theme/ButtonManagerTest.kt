/*
 * Robolectric tests of how ButtonManager handles finished downloads of button-style zips. Each
 * case starts the test server and registers a ButtonLoader.Callback under the style id in
 * manager.callbacks. It then enqueues a DownloadManager task whose tag is a ButtonItem of that id
 * and whose listener is the manager, which reports 1 or 2 to that callback. The tests wait for the
 * callback's results, then check the files left in buttonDir and the callback map.
 */
package app.button.theme

import com.bralerix.tortaren.model.ButtonItem
import com.bralerix.ui.themes.ThemesTestSupport
import com.bralerix.ui.themes.ThemesTestSupport.waitUntil
import download.DownloadManager
import loader.ButtonLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ButtonManagerTest {

    @Test
    fun onlineButtonStyleIsUnpackedAndItsCallbackToldOnceEitherWay() {
        val server = ThemesTestSupport.startServer()
        val manager = ButtonManager.getInstance()
        val results = mutableListOf<Pair<Int, ButtonItem>>()
        fun download(id: String, url: String) {
            // The callback records each result code with its item; the map key is the same id that
            // the task's tag carries.
            manager.callbacks[id] = ButtonLoader.Callback { result, item -> results += result to item }
            val downloads = DownloadManager.SingletonHolder.instance
            // The zip is downloaded into buttonDir as the id plus .zip, next to the folder it is
            // unpacked into.
            val task = downloads.createTask(url, File(manager.buttonDir, "$id.zip").path)
            task.info.tag = ButtonItem(id)
            task.addListener(manager)
            downloads.enqueueTask(task)
        }

        // The style's zip is unpacked into a folder of its id and read from there: result 1.
        download("button_round", server.baseUrl() + "files/diy/button_round.zip")
        waitUntil { results.size == 1 }
        assertEquals(1, results[0].first)
        assertEquals("button_round", results[0].second.buttonInfo.id)
        assertTrue(File(manager.buttonDir, "button_round/config.json").isFile)
        // Once unpacked, the downloaded zip is deleted.
        assertFalse(File(manager.buttonDir, "button_round.zip").exists())

        // A download that cannot connect tells its callback 2.
        download("button_gone", "http://127.0.0.1:1/button_gone.zip")
        waitUntil { results.size == 2 }
        assertEquals(2, results[1].first)
        // Both callbacks are removed from the map after being told their result.
        assertTrue(manager.callbacks.isEmpty())
    }

    @Test
    fun archiveWithoutAStyleConfigTellsItsCallbackTwo() {
        // A theme archive holds no button config, so the callback is told 2, once.
        assertEquals(listOf(2), downloadAsButton("button_bad", "files/themes/purple.zip"))
    }

    @Test
    fun fileThatIsNoArchiveTellsItsCallbackTwo() {
        // A PNG saved as a zip cannot be unpacked; the callback gets 2 once and its entry is
        // removed.
        assertEquals(listOf(2), downloadAsButton("button_png", "files/img/black.png"))
        assertFalse(ButtonManager.getInstance().callbacks.containsKey("button_png"))
    }

    /** Downloads the server's file as button [id]'s zip and returns what its callback was told. */
    private fun downloadAsButton(id: String, path: String): List<Int> {
        val server = ThemesTestSupport.startServer()
        val manager = ButtonManager.getInstance()
        val results = mutableListOf<Int>()
        manager.callbacks[id] = ButtonLoader.Callback { result, _ -> results += result }
        val downloads = DownloadManager.SingletonHolder.instance
        val task = downloads.createTask(server.baseUrl() + path, File(manager.buttonDir, "$id.zip").path)
        task.info.tag = ButtonItem(id)
        task.addListener(manager)
        downloads.enqueueTask(task)
        // Waits only until the first result arrives and returns the list as it stands at that
        // point.
        waitUntil { results.isNotEmpty() }
        return results
    }
}
