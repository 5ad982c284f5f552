/*
 * Runs LatinIME as a Robolectric service with an EditText as the input target and clicks through
 * the keyboard's views. Each test starts input on the editor's connection before it creates and
 * starts the input view, the order the system uses. Keys are found by a tag equal to their
 * character code. The tests cover the theme board, plain typing, the sticker and cool-font panels
 * opening over the keys, and letters styled by the applied font except in password fields. The
 * theme board shows a pack unzipped into app storage and recommended themes from the local server.
 */
package com.android.inputmethod.latin

import android.os.Looper
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.keyboard.ZipUtils
import app.sticker.adapter.ThemeAdapter
import com.bralerix.data.model.dataset.PageResourceItem
import com.bralerix.model.app.Item
import com.bralerix.ui.themes.detail.ThemeDetailActivity
import contentserver.LocalContentServer
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import app.zallerio.ZalleRioManager
import board.ClipboardKeys
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import panel.ExtraPanelController
import theme.SoundPreview
import theme.ThemeManager
import java.io.File
import com.bralerix.inputmethod.keyboard.Sticker2ContainerLayout

@RunWith(RobolectricTestRunner::class)
class LatinIMETest {
    /**
     * As a per-test rule, each test gets its own server for the recommended themes.
     */
    @get:Rule
    val server = LocalContentServer()

    /**
     * Creates the service, starts input on a fresh EditText, then creates and starts the input
     * view. The tests click through the returned service's inputView.
     */
    private fun startKeyboard(): LatinIME {
        val ime = Robolectric.buildService(LatinIME::class.java).create().get()
        val editor = EditText(RuntimeEnvironment.getApplication())
        val info = EditorInfo()
        ime.onCreateInputMethodInterface().startInput(editor.onCreateInputConnection(info), info)
        ime.onCreateInputView()
        ime.onStartInputView(info, false)
        return ime
    }

    @Test
    fun themeBoardListsADownloadedPackAndTheRecommendedThemes() {
        val app = RuntimeEnvironment.getApplication()
        // A pack as the theme detail downloads it: the server's zip unpacked in files/pack_theme/<package>.
        ZipUtils.unzip(File("stubs/contentserver/data/files/themes/orange.zip"), File(app.filesDir, "pack_theme/theme.pack.orange").path)
        val root = startKeyboard().inputView
        root.menuButton.performClick()
        val found = ArrayList<View>()
        root.findViewsWithText(found, "Theme", View.FIND_VIEWS_WITH_TEXT)
        (found.single().parent.parent as View).performClick()
        // The theme board is read as the last child of boardContainer, the one just opened.
        val board = root.boardContainer.getChildAt(root.boardContainer.childCount - 1) as ViewGroup
        // The test relies on the board's child order: child 1 holds my themes and child 5 the
        // recommended ones.
        val mine = (board.getChildAt(1) as RecyclerView).adapter as ThemeAdapter
        val recommended = (board.getChildAt(5) as RecyclerView).adapter as ThemeAdapter

        // My themes: the built-in theme, then the pack; a tap applies it.
        assertEquals(listOf(app.packageName, "theme.pack.orange"), mine.list.map { (it as SoundPreview).packageName })
        // Adapter positions run one past list indices. Position 2 binds list[1], the orange pack,
        // just as position 1 binds list[0] for the recommended themes below.
        val cell = mine.createViewHolder(board, 0).also { mine.bindViewHolder(it, 2) }.cell
        cell.performClick()
        assertEquals("theme.pack.orange", ThemeManager.Holder.INSTANCE.getCurrentTheme(app).packageName)

        // Recommended: the server's recommended themes; a tap opens the theme's detail in the app.
        repeat(500) { if (recommended.list.isEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        assertTrue(recommended.list.isNotEmpty())
        val theme = recommended.list[0] as PageResourceItem
        val recommend = recommended.createViewHolder(board, 0).also { recommended.bindViewHolder(it, 1) }.cell
        assertEquals(theme.title, recommend.text.toString())
        recommend.performClick()
        // The tap starts ThemeDetailActivity with the theme as the key_item parcelable, and only
        // its key is compared.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(ThemeDetailActivity::class.java.name, started.component!!.className)
        assertEquals(theme.key, started.getParcelableExtra<Item>("key_item")!!.key)
    }
    @Test
    fun inputViewTypesIntoTheEditor() {
        val ime = Robolectric.buildService(LatinIME::class.java).create().get()
        val editor = EditText(RuntimeEnvironment.getApplication())
        val info = EditorInfo()
        // As the system does: start input on the editor's connection, then show the input view.
        ime.onCreateInputMethodInterface().startInput(editor.onCreateInputConnection(info), info)
        val view = ime.onCreateInputView()
        ime.onStartInputView(info, false)
        for (c in "hi") {
            // Each key carries its character code as its tag, so 'h' is the view tagged 104 and
            // 'i' the one tagged 105.
            view.findViewWithTag<View>(c.code).performClick()
        }
        // Lets the posted input work commit the text before the editor is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("hi", editor.text.toString())
    }

    @Test
    fun stickerAndCoolFontPanelsOpenAndLettersTypeInTheAppliedFont() {
        val app = RuntimeEnvironment.getApplication()
        val ime = Robolectric.buildService(LatinIME::class.java).create().get()
        // Starts input on a new EditText of the given type, types a, b and c on the same service,
        // and returns what the editor received.
        fun type(inputType: Int): String {
            val editor = EditText(app).apply { this.inputType = inputType }
            val info = EditorInfo()
            ime.onCreateInputMethodInterface().startInput(editor.onCreateInputConnection(info), info)
            val view = ime.onCreateInputView()
            ime.onStartInputView(info, false)
            for (c in "abc") view.findViewWithTag<View>(c.code).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return editor.text.toString()
        }
        // This first call builds the input view that ExtraPanelController.root points to; its
        // typed text is not checked.
        type(InputType.TYPE_CLASS_TEXT)
        // The toolbar's sticker and cool-font buttons open their panels in place of the keys.
        val root = ExtraPanelController.root
        root.stickerButton.performClick()
        val sticker = root.boardContainer.getChildAt(root.boardContainer.childCount - 1)
        assertTrue(sticker is Sticker2ContainerLayout && sticker.visibility == View.VISIBLE)
        root.coolFontButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val coolFont = root.boardContainer.getChildAt(root.boardContainer.childCount - 1)
        assertEquals(ClipboardKeys.BOARD_COOL_FONT, ExtraPanelController.currentBoard)
        assertTrue(coolFont !== sticker && coolFont.visibility == View.VISIBLE)
        assertEquals(View.GONE, sticker.visibility)
        // A second tap on the cool-font button brings back the input board.
        root.coolFontButton.performClick()
        assertEquals(ClipboardKeys.BOARD_INPUT, ExtraPanelController.currentBoard)

        val manager = ZalleRioManager.getInstance()
        manager.applyFontWithBroadcast(app, manager.fontsExcludingDefault.first { it.preview == "ⓗⓔⓛⓛⓞ" })
        assertEquals("ⓐⓑⓒ", type(InputType.TYPE_CLASS_TEXT))
        // The same font leaves letters plain in a password field.
        assertEquals("abc", type(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD))
        // Goes back to the default style so later tests do not inherit the circled one.
        manager.applyFontWithBroadcast(app, manager.fonts[0])
    }
}
