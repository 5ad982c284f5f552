/*
 * Tests the wallpaper data layer directly against the content server. The client from
 * HttpClientFactory must add a sign query parameter and a User-Key header. The home categories
 * must be wp_hot, wp_static and wp_live, in that order. wp_hot must page as 20 items and then 5
 * distinct ones by offset. Marking a wallpaper unlocked must clear isLocked on the next fetch, and
 * a type-2 item in wp_live must resolve to a live resource with three parallax layers.
 */
package wallpaper

import app.wallpaper.source.HttpClientFactory
import app.wallpaper.source.WallpaperRepository
import okhttp3.Request
import org.junit.Assert.assertNotNull
import com.bralerix.data.model.wallpaper.isLocked
import contentserver.LocalContentServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unlock.UnlockStateSource

/** Wallpaper categories, pages and unlock state through WallpaperRepository, against the content server. */
@RunWith(RobolectricTestRunner::class)
class WallpaperDataTest {

    @Test
    fun theClientSignsEachRequest() {
        var sent: Request? = null
        val client = HttpClientFactory.createOkHttpClient().newBuilder()
            .addNetworkInterceptor { chain -> chain.request().also { sent = it }.let(chain::proceed) }.build()
        client.newCall(Request.Builder().url(server.baseUrl()).build()).execute().close()
        assertNotNull(sent!!.url.queryParameter("sign"))
        assertNotNull(sent!!.header("User-Key"))
    }

    @Test
    fun homeTabsAreTheCategoriesOfWallpaperMain() = runBlocking {
        val tabs = WallpaperRepository.getHomeWallpaperCategories()
        assertEquals(listOf("wp_hot", "wp_static", "wp_live"), tabs.map { it.key })
    }

    @Test
    fun aCategoryComesInPagesOf20() = runBlocking {
        val first = WallpaperRepository.getWallpaperSectionList("wp_hot", 0)!!.sections.flatMap { it.items }
        // The second offset is the first page's size, 20, so it asks for items from 20 onward; the
        // category holds 25 in all.
        val second = WallpaperRepository.getWallpaperSectionList("wp_hot", first.size)!!.sections.flatMap { it.items }
        assertEquals(20, first.size)
        assertEquals(5, second.size)
        assertTrue(second.none { it in first })
    }

    @Test
    fun anUnlockedWallpaperListsAsUnlocked() = runBlocking {
        val locked = WallpaperRepository.getWallpaperSectionList("wp_hot", 0)!!.sections
            .flatMap { it.items }.first { it.isLocked() }
        WallpaperRepository.markUnlocked(locked)
        // Waits up to 50 × 20 ms for the unlock store to list an entry. It does not fail if none
        // appears; the assertion below does.
        repeat(50) { if (UnlockStateSource.getUnlockedWallpapers().isEmpty()) Thread.sleep(20) }
        val again = WallpaperRepository.getWallpaperSectionList("wp_hot", 0)!!.sections
            .flatMap { it.items }.first { it.key == locked.key }
        assertFalse(again.isLocked())
    }

    @Test
    fun aLiveWallpaperResourceCarriesItsLayers() = runBlocking {
        val item = WallpaperRepository.getWallpaperSectionList("wp_live", 0)!!.sections
            .flatMap { it.items }.first { it.type == 2 }
        val full = WallpaperRepository.getWallpaperResource(item)!!
        assertTrue(full.content.isLive)
        assertEquals(3, full.content.parallax!!.elements.size)
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = LocalContentServer()
    }
}
