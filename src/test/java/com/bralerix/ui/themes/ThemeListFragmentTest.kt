package com.bralerix.ui.themes

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.wallpaper.source.RemoteServices
import app.zalnovex.ThemeListFragment
import com.bralerix.data.model.LoadingItem
import com.bralerix.data.model.ThemePageItem
import com.bralerix.model.app.Item
import com.bralerix.ui.themes.ThemesTestSupport.waitUntil
import com.bralerix.ui.themes.detail.ThemeDetailActivity
import com.bralerix.ui.themes.download.recommend.theme.RecommendThemeActivity
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import contentserver.ContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.nio.file.Files
import java.nio.file.Paths

@RunWith(RobolectricTestRunner::class)
class ThemeListFragmentTest {

    /** The stand-in's data with one more category of 25 themes. */
    private fun serverWithLongCategory(): ContentServer {
        // A relative path, resolved against the test's working directory.
        val source = Paths.get("stubs/contentserver/data")
        val copy = Files.createTempDirectory("themes-data")
        // Files.walk lists a directory before its contents, so each folder is created before files
        // are copied into it; the root is skipped because the temporary directory already exists.
        Files.walk(source).filter { it != source }.forEach { Files.copy(it, copy.resolve(source.relativize(it).toString())) }
        val catalog = copy.resolve("catalog/theme.json").toFile()
        val json = JsonParser.parseString(catalog.readText()).asJsonObject
        val keys = json.getAsJsonObject("resources").keySet().toList()
        // Keys repeat round-robin over the catalog's resources; with 10 resources, for example,
        // the 25 items are keys 0 to 9 twice and then keys 0 to 4.
        val items = JsonArray().apply { repeat(25) { add(keys[it % keys.size]) } }
        json.getAsJsonObject("sections").add("kb_many", JsonObject().apply { addProperty("title", "Many"); add("items", items) })
        catalog.writeText(json.toString())
        // The property is set only around ContentServer.start and cleared right after, so later
        // servers read the normal data again.
        System.setProperty("contentserver.data", copy.toString())
        return ContentServer.start(0).also {
            System.clearProperty("contentserver.data")
            // Points the app's remote calls at this server's port.
            RemoteServices.baseUrl = it.baseUrl()
        }
    }

    /**
     * Counts only theme cards and leaves out ad slots and any loading row.
     */
    private fun themes(grid: ThemeListFragment) = grid.adapter.items.count { it is ThemePageItem }

    /** Adds the kb_many grid to a plain activity. */
    private fun openManyGrid(): Pair<AppCompatActivity, ThemeListFragment> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val grid = ThemeListFragment.newInstance("kb_many", "Many")
        // commitNow attaches the fragment synchronously, so its view and adapter exist when the
        // helper returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, grid).commitNow()
        return activity to grid
    }

    @Test
    fun gridLoadsPagesOfTwentyWithAdSlotsAndOpensACardsDetail() {
        val server = serverWithLongCategory()
        val (activity, grid) = openManyGrid()

        // 20 themes with an ad slot after the 2nd theme and then every 6th: 4 slots.
        waitUntil { grid.adapter.itemCount > 0 }
        assertEquals(20, themes(grid))
        // itemCount includes the ad slots: 20 themes plus 4 slots gives 24.
        assertEquals(24, grid.adapter.itemCount)

        // Reaching the end loads the next page; an empty page ends the paging.
        grid.binding.recyclerView.scrollToPosition(grid.adapter.itemCount - 1)
        // The second page holds the remaining 5 of the 25 themes.
        waitUntil { themes(grid) == 25 }
        // Scrolling to the end again asks for a third page; it comes back empty, which turns
        // hasMore false.
        grid.binding.recyclerView.scrollToPosition(grid.adapter.itemCount - 1)
        waitUntil { !grid.viewModel.hasMore }
        assertEquals(25, themes(grid))

        // A card opens its theme's detail.
        grid.binding.recyclerView.scrollToPosition(0)
        // Idling lets the RecyclerView lay out after the scroll, so position 0 has a view holder
        // to click.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        grid.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(ThemeDetailActivity::class.java.name, detail.component!!.className)
        // Position 0 is a theme card, not an ad slot; its key must match the Item passed to the
        // detail as "key_item".
        assertEquals((grid.adapter.items[0] as ThemePageItem).pageItem.key, detail.getParcelableExtra<Item>("key_item")!!.key)
        server.stop()
    }

    @Test
    fun theNextPageFollowsTheLastThemeWithNoSpinnerBetween() {
        val server = serverWithLongCategory()
        val (_, grid) = openManyGrid()
        waitUntil { grid.adapter.itemCount > 0 }

        grid.binding.recyclerView.scrollToPosition(grid.adapter.itemCount - 1)
        waitUntil { themes(grid) == 25 }
        // After the second page lands, no LoadingItem is left in the list.
        assertTrue(grid.adapter.items.none { it is LoadingItem })
        server.stop()
    }

    @Test
    fun recommendThemesScreenShowsItsCategoryAndClosesWithTheDownloadPage() {
        ThemesTestSupport.startServer()
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, RecommendThemeActivity::class.java).putExtra("request_key", "kb_cool")
        val activity = Robolectric.buildActivity(RecommendThemeActivity::class.java, intent).setup().get()
        val grid = activity.supportFragmentManager.fragments.single() as ThemeListFragment
        waitUntil { grid.adapter.itemCount > 0 }
        assertEquals(4, themes(grid))

        // This is the local action the screen listens for in order to close together with the
        // download page.
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("action_close_download_activity"))
        // LocalBroadcastManager.sendBroadcast delivers on the main looper, so the looper is idled
        // before finishing is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
