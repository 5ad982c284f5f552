/*
 * Exercises the Room-backed KBTheme store through KaomojiRepository and the coroutine helpers in
 * britenix.db. One test saves an unlocked pack and reads it back with its content, its group and
 * its keyboard-group entry. It then removes the pack and checks that the pack and its
 * keyboard-group entry are gone. The other test fills recents past their limit. Every query goes
 * through io to leave the main thread, except the last one, which shows what BritenixDBSource
 * answers on the main thread.
 */
package britenix

import britenix.db.BritenixDBSource
import britenix.db.getKbGroupsCoroutine
import britenix.db.getProfilesInGroupCoroutine
import britenix.db.getRecentListCoroutine
import britenix.db.getUnlockedBritenixCoroutine
import britenix.db.saveRecentCoroutine
import com.bralerix.ui.britenix.data.BritenixContent
import com.bralerix.ui.britenix.data.BritenixRecent
import com.bralerix.ui.britenix.list.BritenixViewItem
import data.source.remote.KaomojiRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** KBTheme.db: unlocked packs with their keyboard groups, and recents. */
@RunWith(RobolectricTestRunner::class)
class BritenixDatabaseTest {
    /**
     * Blocks the test thread until the suspend block finishes on Dispatchers.IO, then returns its
     * result.
     */
    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    @Test
    fun unlockedPackIsStoredWithItsGroupAndRemovingItDropsBoth() {
        val pack = BritenixViewItem(
            "db_pack", "Stars", "*", null, true, 2,
            listOf(BritenixContent("☆ﾟ.*･｡ﾟ"), BritenixContent("✧･ﾟ: *✧"))
        )
        io { KaomojiRepository.saveUnlockedBritenix(pack.profile) }

        val stored = io { getUnlockedBritenixCoroutine("db_pack") }!!
        assertEquals(listOf("☆ﾟ.*･｡ﾟ", "✧･ﾟ: *✧"), stored.content!!.map { it.content })
        assertEquals(listOf("db_pack"), io { getProfilesInGroupCoroutine("db_pack") }.map { it.key })
        // The 2 passed to getKbGroupsCoroutine is the same 2 the pack was built with above.
        assertTrue(io { getKbGroupsCoroutine(2) }.any { it.kbGroupKey == "db_pack" && it.kbTitle == "Stars" })

        io { KaomojiRepository.removeUnlockedBritenix(stored) }
        assertNull(io { getUnlockedBritenixCoroutine("db_pack") })
        assertTrue(io { getKbGroupsCoroutine(2) }.none { it.kbGroupKey == "db_pack" })
        // On the main thread Room refuses, and the source answers "not stored".
        assertNull(BritenixDBSource.queryProfile("db_pack"))
    }

    @Test
    fun recentsComeNewestFirstAndAtMostAHundred() {
        io { (1..105).forEach { saveRecentCoroutine(BritenixRecent("line $it", 3, it.toLong())) } }
        val recents = io { getRecentListCoroutine(3) }
        assertEquals(100, recents.size)
        assertEquals("line 105", recents.first().content)
        assertEquals("line 6", recents.last().content)
    }
}
