package app.emoticon

import app.emoticon.store.EmoticonStore
import app.emoticon.store.RemoveEmoticonTask
import com.bralerix.inputmethod.keyboard.ui.model.EmoticonEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The store of added text faces: key lists and packs kept in files. */
@RunWith(RobolectricTestRunner::class)
class EmoticonStoreTest {
    private fun pack(key: String) = EmoticonEntity().apply {
        this.key = key
        title = "Pack $key"
        arr = arrayListOf("(^_^)", "(>_<)")
    }

    /** The key list is written on a background thread. */
    private fun keysFileSays(json: String) {
        val file = File(RuntimeEnvironment.getApplication().filesDir, "emoticon_keys")
        repeat(200) {
            if (file.exists() && file.readText() == json) return
            Thread.sleep(10)
        }
        throw AssertionError("emoticon_keys is not $json")
    }

    @Test
    fun addedPacksComeBackNewestFirstFromTheirFilesAndRemovalDropsTheFile() {
        EmoticonStore.emoticonKeys = null
        EmoticonStore.saveEmoticon(pack("tf_a"))
        keysFileSays("[\"tf_a\"]")
        EmoticonStore.saveEmoticon(pack("tf_b"))
        keysFileSays("[\"tf_b\",\"tf_a\"]")
        EmoticonStore.saveEmoticon(pack("tf_a"))

        // A key already in the list is neither moved nor added twice.
        assertEquals(listOf("tf_b", "tf_a"), EmoticonStore.loadKeyList(false))
        // The cache is dropped: the list is read back from its file.
        EmoticonStore.emoticonKeys = null
        assertEquals(listOf("tf_b", "tf_a"), EmoticonStore.loadKeyList(false))

        val stored = EmoticonStore.loadEmoticon("tf_b")!!
        assertEquals("Pack tf_b", stored.title)
        assertEquals(listOf("(^_^)", "(>_<)"), stored.arr)
        assertEquals(1, stored.type)

        RemoveEmoticonTask("tf_b").work(null)
        assertNull(EmoticonStore.loadEmoticon("tf_b"))
        assertNull(EmoticonStore.loadEmoticon("tf_unknown"))
    }

    @Test
    fun textFaceTabFollowsTheRemoteFlagReadOnce() {
        EmoticonStore.textFaceTabState = -1
        assertFalse(EmoticonStore.isTextFaceTabEnabled())
        assertEquals(1, EmoticonStore.textFaceTabState)
    }
}
