/*
 * Opens TorraZoSaveActivity with a theme in the "key_theme" extra and checks the preview and the
 * overlay click. The preview must use the theme's text colour. The click must store the theme
 * among the DIY themes with its own background file and make it the current keyboard theme. While
 * keyboard setup is not done, it also starts SetupKeyboardActivity for result. Without the extra,
 * the activity finishes at once.
 */
package diy

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import com.bralerix.model.CustomTheme2
import com.bralerix.tortaren.TorraZoSaveActivity
import com.android.inputmethod.latin.setup.SetupKeyboardActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.TorraZoRepository
import theme.ThemeManager
import java.io.File

/** Job 11: the DIY theme's last page applies the finished theme. */
@RunWith(RobolectricTestRunner::class)
class DiyFinishPageTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    private fun open(intent: Intent) =
        Robolectric.buildActivity(TorraZoSaveActivity::class.java, intent).setup().get()

    @Test
    fun applyStoresTheThemeWithTheDiyThemesAndMakesItTheKeyboards() {
        // An 8 by 4 blue JPEG acts as the chosen background; the stored theme must later hold its
        // own keyboardBackground.jpg copy.
        val background = File(app.cacheDir, "diy_bg.jpg")
        background.outputStream().use {
            Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
                .compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        val theme = CustomTheme2.createDefaultTheme().apply {
            backgroundImagePath = background.path
            textColor = Color.YELLOW
        }
        val page = open(Intent(app, TorraZoSaveActivity::class.java).putExtra("key_theme", theme))
        // The first key text view of the preview already shows the theme's yellow text colour
        // before any click.
        assertEquals(Color.YELLOW, page.previewHolder.textViews[0].currentTextColor)

        page.binding.overlay.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The keyboard is not set up yet: Apply also opens its setup.
        assertEquals(SetupKeyboardActivity::class.java.name, shadowOf(page).nextStartedActivityForResult.intent.component!!.className)

        // After Apply the subtitle is shown and the overlay is hidden, so a second tap cannot
        // reach it.
        assertEquals(View.VISIBLE, page.binding.subtitleText.visibility)
        assertEquals(View.GONE, page.binding.overlay.visibility)
        val diyThemes = runBlocking { TorraZoRepository.fetchThemeItems(true) }
        assertEquals(1, diyThemes.size)
        assertTrue(File(diyThemes[0].dir, "keyboardBackground.jpg").isFile)
        // Receivers left registered by earlier tests' keyboards may have re-read the theme on the refresh broadcast.
        ThemeManager.Holder.INSTANCE.refreshPackThemes()
        assertEquals(diyThemes[0].packageName, ThemeManager.Holder.INSTANCE.getCurrentTheme(app).packageName)
        // The text colour is stored under "keyTextColor" in the saved theme's colours.
        assertEquals(Color.YELLOW, diyThemes[0].colors["keyTextColor"])
    }

    @Test
    fun withoutAThemeThePageCloses() {
        assertTrue(open(Intent(app, TorraZoSaveActivity::class.java)).isFinishing)
    }
}
