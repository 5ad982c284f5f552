/*
 * Opens SoundContentActivity for a Sound whose download_url points at the test server and checks
 * the apply flow. A click downloads and applies the sound and leaves the view model in SUBMIT,
 * with progress at 100%, the sound saved in ServiceSettings and loaded into SoundPlayer, and the
 * try screen started. One test drives the keyboard service and reads SoundPlayer's private pool by
 * reflection to see the file played, before and after the player singleton is cleared. A missing
 * file must return the state to APPLY with an error toast, and the try screen's bars must take its
 * own colour.
 */
package sound

import android.content.Intent
import android.media.SoundPool
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.android.inputmethod.latin.LatinIME
import android.graphics.drawable.ColorDrawable
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.bralerix.sound.ui.KeyboardSoundTryActivity
import com.bralerix.sound.ui.SoundContentActivity
import com.ikeyboard.theme.cool.dark.girl.R
import com.kika.kikaguide.moduleBussiness.sound.model.Sound
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSoundPool
import org.robolectric.shadows.ShadowToast
import settings.ServiceSettings

/** A served sound's detail page downloads it, applies it and opens the try screen, whose bars take the theme's colour. */
@RunWith(RobolectricTestRunner::class)
class SoundContentActivityTest {
    @Before
    fun freshSettings() = SoundTestSupport.freshSettings()

    /**
     * Builds a Sound named sound_click whose download_url is the server's base URL plus
     * files/sounds/ and the given file name.
     */
    private fun served(file: String) = Sound().apply {
        name = "sound_click"; title = "Click"; type = 5; pkgName = "sound.pack.click"
        download_url = SoundTestSupport.startServer().baseUrl() + "files/sounds/$file"
    }

    /**
     * The sound travels to the activity as the "key_sound" extra.
     */
    private fun open(sound: Sound) = Robolectric.buildActivity(SoundContentActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), SoundContentActivity::class.java).putExtra("key_sound", sound)
    ).setup().get()

    @Test
    fun applyDownloadsAppliesAndOpensTheTryScreen() {
        val activity = open(served("click.wav"))
        assertEquals(View.VISIBLE, activity.binding.applyLayout.visibility)
        activity.binding.applyLayout.performClick()
        // SUBMIT is reached only after the background download and apply, so the test polls for
        // it.
        SoundTestSupport.waitUntil { activity.viewModel.applyState.value == ApplyState.SUBMIT }

        assertEquals("100%", activity.binding.progressText.text.toString())
        assertEquals(View.VISIBLE, activity.binding.submittedText.visibility)
        assertEquals(View.GONE, activity.binding.applyLayout.visibility)
        assertEquals("sound_click", ServiceSettings.getSoundName(""))
        assertTrue(ServiceSettings.isSoundOn())
        assertTrue(SoundRepository.getInstance().isDownloaded(activity.viewModel.sound))
        assertEquals("sound_click", SoundPlayer.getInstance().source.name)
        assertEquals(KeyboardSoundTryActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aKeyPressPlaysTheAppliedSoundAlsoAfterARestart() {
        val activity = open(served("click.wav"))
        activity.binding.applyLayout.performClick()
        SoundTestSupport.waitUntil { activity.viewModel.applyState.value == ApplyState.SUBMIT }
        // The stored file's path is what the SoundPool must report as played.
        val file = SoundRepository.getInstance().findSoundFile("sound_click")!!.path

        // The keyboard as the system starts it; a key press plays the player's pool.
        fun pressKey(): ShadowSoundPool {
            // A fresh LatinIME on each call, as the system would create it.
            val ime = Robolectric.buildService(LatinIME::class.java).create().get()
            val editor = EditText(activity)
            val info = EditorInfo()
            // Starting input on an EditText connection lets the input view handle key clicks.
            ime.onCreateInputMethodInterface().startInput(editor.onCreateInputConnection(info), info)
            // The key view is found by the tag equal to the code of 'a', which is 97.
            ime.onCreateInputView().findViewWithTag<View>('a'.code).performClick()
            // The pool field is private, so it is read by reflection from the current player.
            val pool = SoundPlayer::class.java.getDeclaredField("pool").apply { isAccessible = true }.get(SoundPlayer.getInstance())
            return shadowOf(pool as SoundPool)
        }
        assertTrue(pressKey().wasPathPlayed(file))

        // A restart: a new player, which the keyboard sets up from the saved sound.
        SoundPlayer::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        assertTrue(pressKey().wasPathPlayed(file))
    }

    @Test
    fun aFailedDownloadShowsTheErrorAndOffersApplyAgain() {
        val activity = open(served("missing.wav"))
        activity.binding.applyLayout.performClick()
        // Polls for the error flag because the failed download is reported in the background.
        SoundTestSupport.waitUntil { activity.viewModel.dataError.value == true }

        assertEquals(ApplyState.APPLY, activity.viewModel.applyState.value)
        // The toast text is matched literally, so changing the string resource breaks this check.
        assertEquals("No network connection. Please try again.", ShadowToast.getTextOfLatestToast())
        assertEquals(false, SoundRepository.getInstance().isDownloaded(activity.viewModel.sound))
    }

    @Test
    fun theTryScreenBarsTakeTheThemeColour() {
        // The default theme's plain background has no vibrant colour: the bars take the try screen's own.
        val activity = Robolectric.buildActivity(KeyboardSoundTryActivity::class.java).setup().get()
        val colour = activity.getColor(R.color.tryout_action_bar_color)
        // The bar colour is set in the background, so the test polls until the toolbar has it.
        SoundTestSupport.waitUntil { (activity.binding.toolbar.background as ColorDrawable).color == colour }
        assertEquals(colour, activity.window.statusBarColor)
    }
}
