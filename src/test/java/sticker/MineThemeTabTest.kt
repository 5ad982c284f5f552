/*
 * Checks the Theme tab of My downloads. A theme pack folder is written under the activity's files
 * directory, then a ThemeFragment is added, and its list must show the built-in theme plus that
 * pack. A tap outside edit mode applies a theme by saving its folder name as the current theme in
 * the default preferences. In edit mode a tap deletes the pack's folder instead, and the built-in
 * entry stays.
 */
package sticker

import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sticker.ui.ThemeFragment
import theme.ThemeManager
import java.io.File

/** My downloads → Theme: the built-in theme and the downloaded packs; tap applies, edit mode deletes a pack. */
@RunWith(RobolectricTestRunner::class)
class MineThemeTabTest {

    /**
     * Uses the same polling as the other tests but allows up to 300 rounds. It returns without
     * failing, so the assertion after each call does the actual check.
     */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    private fun View.relayout() {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    @Test
    fun listsDownloadedThemesAppliesOnTapAndDeletesInEditMode() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val pack = File(activity.filesDir, "pack_theme/com.example.neon").apply { mkdirs() }
        // As the theme detail downloads a pack: res/colors.xml (and drawables) unpacked from its zip.
        File(pack, "res").mkdirs()
        // The folder name, com.example.neon, is the value the tap below must save as the current
        // theme.
        File(pack, "res/colors.xml").writeText("""<resources><color name="keyboard_background_color">#FF0000FF</color></resources>""")

        val fragment = ThemeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The fragment's root view is the RecyclerView itself, so no lookup by id is needed.
        val list = fragment.requireView() as RecyclerView
        idleUntil { list.adapter!!.itemCount == 2 }
        assertEquals(2, list.adapter!!.itemCount)
        list.relayout()

        list.getChildAt(1).performClick()
        val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
        assertEquals("com.example.neon", prefs.getString(ThemeManager.KEY_CURRENT_THEME, null))

        fragment.setEditMode(true)
        // The built-in theme has no folder: it stays.
        list.getChildAt(0).performClick()
        list.getChildAt(1).performClick()
        // Two items become one: the pack at position 1 is removed from the list, and its folder is
        // removed from disk.
        idleUntil { list.adapter!!.itemCount == 1 }
        assertEquals(1, list.adapter!!.itemCount)
        assertFalse(pack.exists())
    }
}
