/*
 * Exercises the DIY editor's view models directly, without activities, against a
 * LocalContentServer class rule. The await extension attaches a no-op observer so each LiveData is
 * active, then polls the main looper for a value. The tests cover the background list and its
 * first download, and the sample offered when RemoteServices.baseUrl points away from the server.
 * They also cover the crop model's decode and save, and the complete model's unlock-then-save,
 * whose saved theme is applied and offered back as the current-theme background.
 */
package diy

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.LiveData
import app.diy.background.BackgroundViewModel
import app.ui.click.ImageCropViewModel
import app.ui.click.apply
import app.ui.click.decodeUriForBitmap
import app.wallpaper.source.RemoteServices
import com.bralerix.model.CustomTheme2
import com.kika.kikaguide.moduleBussiness.Lock
import com.quaberia.diy.theme.complete.DiyCompleteViewModel
import com.quaberia.diy.theme.complete.model.DiyCompleteTheme
import com.quaberia.diy.theme.res.bg.model.BackgroundActionItem
import com.quaberia.diy.theme.res.bg.model.BackgroundCurrentThemeItem
import com.quaberia.diy.theme.res.bg.model.BackgroundTitle
import com.quaberia.diy.theme.res.bg.model.DiyBackgroundItem
import contentserver.LocalContentServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import theme.ThemeManager
import theme.create.CreateThemeViewModel
import java.io.File

/** The DIY editor's models: backgrounds, photo crop, blur, unlock and save, against the content server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DiyEditorTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * observeForever keeps the LiveData active so observer-driven work runs, and the no-op
     * observer is never removed. Up to 500 rounds of idle and 10 ms sleep are run, and the first
     * non-null value is returned.
     */
    private fun <T> LiveData<T>.await(): T {
        observeForever { }
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            value?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun backgroundTabListsServerBackgroundsAndDownloadsTheFirst() {
        val vm = BackgroundViewModel(app)
        vm.fetchBackground()
        val items = vm.itemsState.await()
        // The expected order is the "Plain" title, then gallery (action 0) and action 1 tiles,
        // then bg_black already selected under Plain.
        assertEquals(BackgroundTitle("Plain", "bg_plain"), items[0])
        assertEquals(listOf(BackgroundActionItem(0), BackgroundActionItem(1)), items.subList(1, 3))
        val black = items[3] as DiyBackgroundItem
        assertTrue(black.key == "bg_black" && black.hasSelect && black.groupTitle == "Plain")
        val result = vm.downloadState.await()
        // The first background's download lands at one fixed preview path under filesDir, whatever
        // its key.
        assertEquals(File(app.filesDir, "theme_creator_bg/temp_bg_preview.jpg"), File(result.imgLocalUri!!.path!!))
        assertTrue(items.any { it == BackgroundTitle("Bright", "bg_bright") })
    }

    @Test
    fun offlineTheSampleIsOfferedAndItsColourAndBlurReachThePreview() {
        // RemoteServices.baseUrl is shared by every test, so finally puts back the server's URL
        // even when an assertion fails.
        RemoteServices.baseUrl = "http://127.0.0.1:9/"
        try {
            val vm = BackgroundViewModel(app)
            vm.fetchBackground()
            // With the server out of reach, the list's last item is a sample background that is
            // already selected.
            val sample = vm.itemsState.await().last() as DiyBackgroundItem
            assertTrue(sample.hasSelect)
            vm.onDiyItemClick(sample, true)
            val picked = vm.downloadState.await()

            val editor = CreateThemeViewModel(app)
            // The picked sample's local Uri and download URL go to the editor together with
            // Lock.VIDEO, which then shows up as the background lock.
            editor.setBgImageUri(picked.imgLocalUri, picked.downloadUrl, true, true, Lock.VIDEO)
            val shown = editor.bitmap.await()
            assertTrue(editor.bgChanged)
            assertEquals(Lock.VIDEO, editor.lockGroup.bgLock)
            // The popup background colour comes from the sample background rather than from the
            // default theme.
            assertEquals(Color.rgb(0x5A, 0x3D, 0x8A), editor.customTheme.popupBackgroundColor)
            editor.setBlurLevel(10f)
            // Blur finishes off the test thread; 100 rounds of idle plus a 5 ms sleep give it
            // time. The check is only that a new bitmap object replaced the shown one.
            repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
            assertNotSame(shown, editor.bitmap.value)
        } finally {
            RemoteServices.baseUrl = server.baseUrl()
        }
    }

    @Test
    fun cropDecodesThePhotoAndHandsBackAProviderUriAndAnUnreadablePhotoEndsTheScreen() {
        val photo = File(app.cacheDir, "photo.png")
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val vm = ImageCropViewModel()
        vm.decodeUriForBitmap(app, Uri.fromFile(photo))
        val bitmap = vm.bitmapLiveDataView.await()
        assertEquals(40, bitmap.width)
        vm.apply(app, bitmap)
        val uri = vm.uriLiveDataView.await()
        // Only the part up to the last slash is compared, since the crop file's name is not fixed
        // by the test.
        assertEquals("content://com.ikeyboard.theme.cool.dark.girl.provider.files/crop/", uri.toString().substringBeforeLast('/') + "/")

        val broken = ImageCropViewModel()
        broken.decodeUriForBitmap(app, Uri.fromFile(File(app.cacheDir, "missing.jpg")))
        // A missing file produces no bitmap; the screen is ended through doneLiveDataView instead.
        assertNotNull(broken.doneLiveDataView.await())
    }

    @Test
    fun lockedBackgroundWaitsForTheAdThenTheSavedThemeIsTheKeyboardsAndItsBackgroundIsOffered() = runBlocking {
        val theme = CustomTheme2.createDefaultTheme()
        val complete = DiyCompleteTheme().apply {
            this.theme = theme
            adjustImageBitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
            lockGroup.bgLock = Lock.VIDEO
        }
        val vm = DiyCompleteViewModel()
        vm.loadUnlockItems(app, theme, complete)
        val row = vm.unlockItems.value!!.single()
        // Only the background is locked, so exactly one row comes back, and its type is 0.
        assertEquals(0, row.type)

        vm.selectedItem = row
        vm.unlock(vm.themeState.value!!)
        // Unlocking while the row is still locked saves nothing and only sets pendingApply.
        assertTrue(vm.pendingApply && vm.savedTheme == null)
        row.hasUnlocked = true          // what the rewarded ad's reward does
        // With the row marked unlocked, the same call saves the theme, which is then listed among
        // the custom themes.
        vm.unlock(vm.themeState.value!!)
        val saved = vm.savedTheme!!
        assertTrue(theme.isSaved && saved.packageName == theme.name)
        assertTrue(ThemeManager.Holder.INSTANCE.listCustomThemes(app).any { it.packageName == theme.name })

        ThemeManager.Holder.INSTANCE.applyTheme(app, saved)
        // currentThemeItem is set before fetching, so the list carries one current-theme entry.
        // That entry must come back selected, and its image must be saved to a real file.
        val bg = BackgroundViewModel(app).apply { currentThemeItem = BackgroundCurrentThemeItem("kbtheme_Mine", "Mine") }
        bg.fetchBackground()
        val current = bg.itemsState.await().filterIsInstance<BackgroundCurrentThemeItem>().single()
        assertTrue(current.hasSelect)
        assertTrue(File(bg.saveState.await().item.uri!!.path!!).isFile)
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = LocalContentServer()
    }
}
