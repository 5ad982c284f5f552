package data.source.remote

import app.wallpaper.source.HttpClientFactory
import app.wallpaper.source.ThemeSource
import contentserver.LocalContentServer
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayInputStream
import java.util.zip.ZipInputStream

/** Keyboard themes through the app's data sources, against the content-server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ThemeRemoteDataTest {

    @Test
    fun keyboardHomeListsTheCategoriesOfKbthemeMain() = runBlocking {
        val pages = DatasetRemoteDataSource.getKeyboardPageData("kbtheme_main")
        assertEquals(listOf("kb_recommend", "kb_cool", "kb_cute"), pages.map { it.key })
        assertEquals("Recommend", pages.first().title)
    }

    @Test
    fun sectionPagesByOffsetAndEndsEmpty() = runBlocking {
        // Calls take (section, offset, count): offset 0 gives 5 of kb_recommend's 8 items, offset
        // 5 the remaining 3.
        val first = DatasetRemoteDataSource.getKeyboardSectionData("kb_recommend", 0, 5)!!.map { it.key }
        val second = DatasetRemoteDataSource.getKeyboardSectionData("kb_recommend", 5, 5)!!.map { it.key }
        assertEquals(5, first.size)
        assertEquals(3, second.size)
        assertTrue(first.none { it in second })
        // Offset 8 is past the end and returns an empty list, not null, which is how paging
        // callers see the end.
        assertTrue(DatasetRemoteDataSource.getKeyboardSectionData("kb_recommend", 8, 5)!!.isEmpty())
    }

    @Test
    fun themeByKeyAndUnknownKey() = runBlocking {
        val found = ThemeSource.getTheme("theme_blue")!!
        assertEquals("Ocean", found.theme!!.name)
        assertEquals("theme.pack.blue", found.theme!!.pkg_name)
        assertTrue(found.theme!!.android_raw_zip_url.startsWith(server.baseUrl()))
        // ThemeDetailViewModel turns a null module into loadError.
        assertNull(ThemeSource.getTheme("no_such_theme"))
    }

    @Test
    fun themePackDownloadsWholeAndResumesByRange() = runBlocking {
        val url = ThemeSource.getTheme("theme_red")!!.theme!!.android_raw_zip_url
        val client = HttpClientFactory.createOkHttpClient()
        // use closes the response once the body has been read.
        val whole = client.newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }
        // generateSequence stops at the first null nextEntry, so names lists every entry in zip
        // order.
        val names = ZipInputStream(ByteArrayInputStream(whole)).use { zip ->
            generateSequence { zip.nextEntry?.name }.toList()
        }
        assertTrue("res/colors.xml" in names)

        // "bytes=100-" asks for everything from byte 100 onward; for a resumed download the server
        // must answer 206 Partial Content.
        val rest = client.newCall(Request.Builder().url(url).header("Range", "bytes=100-").build()).execute()
        assertEquals(206, rest.code)
        // The partial body must equal the whole file less its first 100 bytes, byte for byte.
        assertTrue(whole.copyOfRange(100, whole.size).contentEquals(rest.use { it.body!!.bytes() }))
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = LocalContentServer()
    }
}
