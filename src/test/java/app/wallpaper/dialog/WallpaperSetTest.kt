/*
 * Robolectric tests of WallpaperSetDialogFragment, the set-as sheet of the wallpaper preview, and
 * of WallpaperUtils.cropToScreen. open() loads a wallpaper from the LocalContentServer through
 * WallpaperRepository and shows the sheet on a fresh activity. It also listens for the sheet's
 * wallpaper_set fragment result, whose target says what was set. idleUntil() drains the main
 * looper while background work runs, and views casts the sheet's binding to the set-as layout. The
 * crop test writes its own turned JPEG and checks the cropped size against the screen aspect.
 */
package app.wallpaper.dialog

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.exifinterface.media.ExifInterface
import app.binding.WallpaperSetAsBinding
import app.ui.clicks.ScreenMetrics
import app.wallpaper.source.WallpaperRepository
import com.bralerix.data.model.wallpaper.Wallpaper
import com.tallatro.videowallpaper.VideoWallpaperService
import contentserver.LocalContentServer
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import wallpaper.WallpaperUtils

/** The set-as sheet of the wallpaper preview: a picture set through WallpaperManager, a video as a live wallpaper. */
@RunWith(RobolectricTestRunner::class)
class WallpaperSetTest {
    private lateinit var activity: AppCompatActivity
    private lateinit var sheet: WallpaperSetDialogFragment
    /**
     * Holds the last bundle the sheet sent under wallpaper_set; it is null until the sheet
     * finishes setting.
     */
    private var result: Bundle? = null

    private fun open(key: String) {
        // Fails at once with a null-pointer error if the repository finds no resource for the key.
        val wallpaper = runBlocking { WallpaperRepository.getWallpaperResource(Wallpaper(key)) }!!
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The listener is tied to the activity's lifecycle, so results arrive only while the
        // activity is at least started.
        activity.supportFragmentManager.setFragmentResultListener("wallpaper_set", activity) { _, bundle -> result = bundle }
        sheet = WallpaperSetDialogFragment().apply { arguments = bundleOf("wallpaper" to wallpaper, "page_name" to "wallpaper_page_Hot") }
        sheet.show(activity.supportFragmentManager, "set_as")
        // Waits for the sheet to resume so its views exist before the tests click them.
        idleUntil { sheet.isResumed }
    }

    private val views get() = sheet.binding as WallpaperSetAsBinding

    /**
     * Runs up to 400 rounds of draining the main looper and sleeping 20 ms, about eight seconds of
     * sleep in all, before failing.
     */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun lockScreenSetsTheLockScreenWallpaperAndJoinsMyWallpapers() {
        open("wp_blue")
        views.setAsLockscreenText.performClick()
        // The progress bar shows as soon as the click starts the setting work.
        assertEquals(View.VISIBLE, views.progressBar.visibility)
        idleUntil { result != null }

        assertEquals("screenlock", result!!.getString("target"))
        val manager = shadowOf(WallpaperManager.getInstance(activity))
        assertNotNull(manager.getBitmap(WallpaperManager.FLAG_LOCK))
        // Only the lock-screen bitmap is set; the system one stays empty.
        assertNull(manager.getBitmap(WallpaperManager.FLAG_SYSTEM))
        assertFalse(sheet.isAdded)
        // Setting adds the wallpaper to the saved list of the WallpaperRepository in package
        // repository, where it is the only entry.
        assertEquals(listOf("wp_blue"), runBlocking { repository.WallpaperRepository.getWallpapers() }.map { it.key })
    }

    @Test
    fun aVideoIsSetThroughTheLiveWallpaperPickerOnVideoWallpaperService() {
        open("wp_video")
        // A live wallpaper can only be set as a whole.
        assertEquals(View.GONE, views.setAsLockscreenText.visibility)
        views.setAsWallpaperText.performClick()
        // A video goes through the system live-wallpaper picker, which is started for a result.
        idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }

        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, started.intent.action)
        val component = started.intent.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)
        assertEquals(VideoWallpaperService::class.java.name, component!!.className)
        // The service plays the file the sheet stored under video_wallpaper_setting/video_path.
        val path = activity.getSharedPreferences("video_wallpaper_setting", Context.MODE_PRIVATE).getString("video_path", null)
        // The stored value is a URI, and its path must name a non-empty file.
        assertTrue(File(Uri.parse(path).path!!).length() > 0)

        // The picker returning RESULT_OK is what makes the sheet send its result with target
        // wallpaper.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null)
        idleUntil { result != null }
        assertEquals("wallpaper", result!!.getString("target"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPhotoStoredTurnedIsCroppedUprightToTheScreen() {
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Stored 400x200 with EXIF "rotate 90": shown 200x400, taller than the screen.
        val photo = File(activity.cacheDir, "turned.jpg")
        // The image is written landscape, 400 wide and 200 high, at JPEG quality 90.
        photo.outputStream().use { Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // Only the EXIF tag turns the image; its pixels stay 400x200.
        ExifInterface(photo.path).apply { setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_ROTATE_90.toString()) }.saveAttributes()

        val cropped = WallpaperUtils.cropToScreen(activity, photo)
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(cropped.path, options)
        // Upright the image is 200x400. The width of 200 is kept and the height becomes 200
        // divided by the screen aspect; with an aspect of 0.5625 that is 355.5, truncated to 355.
        assertEquals(200, options.outWidth)
        assertEquals((200 / ScreenMetrics.screenAspect).toInt(), options.outHeight)
    }

    /**
     * One content server serves the whole class, started before the first test and stopped after
     * the last.
     */
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = LocalContentServer()
    }
}
