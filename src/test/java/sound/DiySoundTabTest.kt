/*
 * Hosts SoundFragment in a FragmentActivity that implements DiyResChangeListener and records only
 * the sound it is handed. After the served list loads, a click on the first served row is expected
 * to download that sound, select it in the adapter, turn sound on under its name in
 * ServiceSettings and pass the item to the editor. SoundTestSupport.freshSettings runs before each
 * test.
 */
package sound

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ikeyboard.theme.cool.dark.girl.R
import com.quaberia.diy.theme.res.bg.model.DiyBgSelectItem
import com.quaberia.diy.theme.res.button.model.DiyButtonItem
import com.quaberia.diy.theme.res.effect.ButtonEffectItem
import com.quaberia.diy.theme.res.sound.model.DiySoundItem
import diy.sound.ui.SoundAdapter
import diy.sound.ui.SoundFragment
import diy.theme.res.DiyResChangeListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import settings.ServiceSettings

/** The DIY editor's sound tab, hosted in a plain activity that stands in for the editor. */
@RunWith(RobolectricTestRunner::class)
class DiySoundTabTest {
    class Editor : FragmentActivity(), DiyResChangeListener {
        var sound: DiySoundItem? = null
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // The container id is content + 1 so that it differs from the window's own content
            // frame; the fragment is added to this id.
            setContentView(FrameLayout(this).apply { id = android.R.id.content + 1 })
        }
        override fun onScrolledDown() {}
        override fun onScrollIdle() {}
        override fun onBgSelected(item: DiyBgSelectItem) {}
        override fun onSoundSelected(item: DiySoundItem?) { sound = item }
        override fun onButtonSelected(item: DiyButtonItem?) {}
        override fun onEffectSelected(item: ButtonEffectItem?) {}
    }

    @Before
    fun freshSettings() = SoundTestSupport.freshSettings()

    @Test
    fun aServedSoundIsDownloadedAppliedAndHandedToTheEditor() {
        SoundTestSupport.startServer()
        val editor = Robolectric.buildActivity(Editor::class.java).setup().get()
        val fragment = SoundFragment()
        editor.supportFragmentManager.beginTransaction().add(android.R.id.content + 1, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerList)!!
        val adapter = list.adapter as SoundAdapter
        // Five rows are expected: the two local entries, then the three served sounds.
        SoundTestSupport.waitUntil { adapter.items.size == 5 }
        assertEquals(listOf("Sound Off", "Default", "sound_click", "sound_pop", "sound_bell"), adapter.items.map { it.sound.name })

        // A RecyclerView creates no view holders until it is measured and laid out, so
        // findViewHolderForAdapterPosition would return null without this.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // Position 2 is the first served sound, sound_click.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // The download runs in the background, so the test polls until the editor has been told.
        SoundTestSupport.waitUntil { editor.sound != null }

        assertEquals("sound_click", editor.sound!!.sound.name)
        assertEquals(editor.sound, adapter.getSelectedItem())
        assertTrue(SoundRepository.getInstance().isDownloaded(editor.sound!!.sound))
        assertTrue(ServiceSettings.isSoundOn())
        assertEquals("sound_click", ServiceSettings.getSoundName(""))
    }
}
