/*
 * Checks under Robolectric that the sticker store fragment, hosted in a bare activity, builds five
 * tabs. After selectTabDelayed asks for the sound page, the fragment must show that page, report
 * "sound" as its tab source and give that tab its selected icon. The fragment is committed with
 * commitNow before the selection is requested. The main looper is then drained so that the queued
 * selection runs before anything is asserted.
 */
package sticker.ui

import android.os.Looper
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.binding.StickerStoreBinding
import com.ikeyboard.theme.cool.dark.girl.R
import contentserver.LocalContentServer
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Customize+: five pages, the page the main screen asks for, the selected tab's icon.
 */
@RunWith(RobolectricTestRunner::class)
class StickerStoreFragmentTest {
    @Test
    fun opensThePageAskedForAndMarksItsTab() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val store = StickerStoreFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, store).commitNow()
        store.selectTabDelayed(store.TYPE_SOUND)
        // Robolectric's paused main looper leaves queued work unrun until it is idled, so the
        // pager and tab state are read only after this drain.
        shadowOf(Looper.getMainLooper()).idle()

        val binding = store.binding as StickerStoreBinding
        assertEquals(5, binding.tabLayout.tabCount)
        assertEquals(store.TYPE_SOUND, binding.viewPager.currentItem)
        assertEquals("sound", StickerStoreFragment.getTabSource(store))
        val icon = binding.tabLayout.getTabAt(store.TYPE_SOUND)!!.customView!!.findViewById<ImageView>(R.id.tabIcon)!!
        // createdFromResId tells which drawable resource the icon was created from, so this checks
        // for the selected variant without comparing bitmaps.
        assertEquals(R.drawable.ic_theme_tab_sound_selected, shadowOf(icon.drawable).createdFromResId)
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = LocalContentServer()
    }
}
