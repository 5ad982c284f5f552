package diy

import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.diy.effect.DiyEffectFragment
import app.diy.effect.EffectAdapter
import app.wallpaper.source.RemoteServices
import com.quaberia.diy.theme.res.bg.model.DiyBgSelectItem
import com.quaberia.diy.theme.res.button.model.DiyButtonItem
import com.quaberia.diy.theme.res.effect.ButtonEffectItem
import com.quaberia.diy.theme.res.sound.model.DiySoundItem
import contentserver.ContentServer
import diy.button.ui.ButtonAdapter
import diy.button.ui.DiyButtonFragment
import diy.theme.res.DiyResChangeListener
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The Button and Effect tabs of the DIY editor, against the content-server stand-in. */
@RunWith(RobolectricTestRunner::class)
class DiyTabsTest {

    /** Stands in for the editor: hosts one tab and records what it selects. */
    class Host : FragmentActivity(), DiyResChangeListener {
        var button: DiyButtonItem? = null
        var effect: ButtonEffectItem? = null
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = CONTAINER })
        }
        override fun onScrolledDown() {}
        override fun onScrollIdle() {}
        override fun onBgSelected(item: DiyBgSelectItem) {}
        override fun onSoundSelected(item: DiySoundItem?) {}
        override fun onButtonSelected(item: DiyButtonItem?) { button = item }
        override fun onEffectSelected(item: ButtonEffectItem?) { effect = item }
    }

    private fun open(fragment: Fragment): Host {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(CONTAINER, fragment).commitNow()
        return host
    }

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
        list.scrollToPosition(position)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun buttonTabDownloadsARemoteStyleAndSelectsIt() {
        val fragment = DiyButtonFragment()
        val host = open(fragment)
        val adapter = fragment.buttonAdapter
        waitFor { adapter.items.size > 3 }
        // Built-in flat and normal first, normal selected; then the server's styles.
        val keys = adapter.items.filterIsInstance<DiyButtonItem>().map { it.key }
        assertEquals(listOf("button_flat", "button_normal", "button_round", "button_square"), keys)
        assertEquals("button_normal", adapter.getSelectedItem()!!.key)

        val round = adapter.items.indexOfFirst { it is DiyButtonItem && it.key == "button_round" }
        clickRow(fragment.binding.list, round)
        assertTrue((adapter.items[round] as DiyButtonItem).hasLoading)
        waitFor { host.button?.key == "button_round" }
        val picked = host.button!!
        assertTrue(picked.hasSelect && !picked.hasLoading)
        assertEquals("button_round", picked.buttonInfo!!.id)
        assertTrue(picked.buttonInfo!!.keyImage.isFile)
    }

    @Test
    fun buttonTabOfflineStillOffersTheBuiltInStyles() {
        RemoteServices.baseUrl = "http://127.0.0.1:9/"
        try {
            val fragment = DiyButtonFragment()
            open(fragment)
            waitFor { fragment.buttonAdapter.items.isNotEmpty() }
            assertEquals(3, fragment.buttonAdapter.items.size)
        } finally {
            RemoteServices.baseUrl = server.baseUrl()
        }
    }

    @Test
    fun effectTabStartsWithNoEffectThenDownloadsAndUnpacksTheTappedOne() {
        val fragment = DiyEffectFragment()
        val host = open(fragment)
        val list = fragment.binding.list
        val adapter = list.adapter as EffectAdapter
        waitFor { adapter.items.size > 1 }
        assertEquals(listOf("NotEffect", "effect_fire", "effect_snow", "effect_hearts"), adapter.items.map { it.name })

        clickRow(list, 1)
        waitFor { host.effect != null }
        val fire = host.effect!!
        assertEquals("effect_fire", fire.key)
        assertTrue(fire.selected && File(fire.localPath()).isDirectory && fire.imageFile().isFile)
    }

    companion object {
        const val CONTAINER = 0x7f0f0001
        lateinit var server: ContentServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = ContentServer.start(0)
            RemoteServices.baseUrl = server.baseUrl()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }
}
