/*
 * Checks the order of the list that a StickerRepository hands to its listener. One group is stored
 * first, then the repository is created against the local content server. The test waits until the
 * listener receives the merged list, then compares its keys.
 */
package sticker

import android.os.Looper
import com.bralerix.data.model.ResStickerItem
import com.bralerix.model.Sticker2
import contentserver.LocalContentServer
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.StickerRepository
import store.StickerStore

/** The "all" group, then the stored groups, then the online packs that are not stored. */
@RunWith(RobolectricTestRunner::class)
class StickerGroupMergeTest {

    @Test
    fun storedGroupsComeBeforeOnlinePacksThatAreNotStored() {
        val app = RuntimeEnvironment.getApplication()
        StickerStore.getInstance().addStickerGroup(app, Sticker2.StickerGroup().apply { key = "st_cold"; name = "Cold Dots" })
        var merged: List<Any?>? = null
        val listener = object : StickerRepository.StickerListener {
            override fun onStickersLoaded(list: List<Any?>) {
                merged = list
            }
        }
        // Creating the repository is enough to start the load, and the result arrives only through
        // the listener above.
        StickerRepository(listener)
        // Runs up to 300 rounds. Once the listener has fired, the remaining rounds skip both the
        // idle and the sleep.
        repeat(300) {
            if (merged == null) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }
        // Groups give their own key, and every other item is cast to ResStickerItem, so an item of
        // any other type fails the test here.
        val keys = merged!!.map { (it as? Sticker2.StickerGroup)?.key ?: (it as ResStickerItem).key }
        assertEquals(listOf("-1", "st_cold", "st_warm", "st_rainbow"), keys.take(4))
        // The first page of the sticker_main category: 20 packs, one of them stored.
        assertEquals(2 + 19, keys.size)
        assertEquals(1, keys.count { it == "st_cold" })
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = LocalContentServer()
    }
}
