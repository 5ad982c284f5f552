/*
 * Checks that a sound tapped while the keyboard is not yet enabled is held until
 * SetupKeyboardActivity returns. applySound on SoundGroupFragment and playSoundAt on
 * SoundListFragment each start setup for a result instead of applying; the held sound is applied
 * only on RESULT_OK once the keyboard is enabled and default, which setUpKeyboard arranges through
 * the shadow InputMethodManager and Settings.Secure. A cancelled result leaves the sound name
 * unchanged, and the next tap starts setup again.
 */
package sound

import android.app.Activity
import android.content.Context
import android.provider.Settings
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import app.wallpaper.source.RemoteServices
import com.android.inputmethod.latin.LatinIME
import com.android.inputmethod.latin.setup.SetupKeyboardActivity
import com.kika.kikaguide.moduleBussiness.sound.model.Sound
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import settings.ServiceSettings
import sound.category.SoundGroupFragment
import sound.category.SoundListFragment

/** A sound tapped before the keyboard is set up is applied when setup comes back OK (TaggedCallback 20, o_2 16). */
@RunWith(RobolectricTestRunner::class)
class SoundSetupResultTest {
    private fun setUpKeyboard() {
        val app = RuntimeEnvironment.getApplication()
        val imm = app.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Lists LatinIME as enabled, then makes it the default input method; the secure setting
        // holds "package/class".
        shadowOf(imm).setEnabledInputMethodInfoList(listOf(InputMethodInfo(app.packageName, LatinIME::class.java.name, "keyboard", null)))
        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, "${app.packageName}/${LatinIME::class.java.name}")
    }

    @Test
    fun aSoundTappedBeforeSetupIsAppliedOnceSetupReturns() {
        SoundTestSupport.freshSettings()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = SoundGroupFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // The keyboard is not set up yet, so instead of applying, the fragment starts setup for a
        // result.
        fragment.applySound(Sound("Default", "Default", 1, null), 1, 1)
        val setup = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SetupKeyboardActivity::class.java.name, setup.intent.component!!.className)
        // Nothing has been applied while setup is still pending.
        assertNotEquals("Default", ServiceSettings.getSoundName(""))

        setUpKeyboard()
        // Delivers OK to the activity, which passes the result to the fragment that asked for it.
        shadowOf(activity).receiveResult(setup.intent, Activity.RESULT_OK, null)
        assertEquals("Default", ServiceSettings.getSoundName(""))
    }

    @Test
    fun theSoundListAppliesTheHeldTapOnlyAfterAnOkSetup() {
        SoundTestSupport.freshSettings()
        val base = RemoteServices.baseUrl
        // An unreachable base URL makes the list fall back to the local sounds, so index 1 is
        // "Default".
        RemoteServices.baseUrl = "http://127.0.0.1:9/"
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = SoundListFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        SoundTestSupport.waitUntil { fragment.mSound.isNotEmpty() }

        fragment.playSoundAt(1) // "Default"
        val setup = shadowOf(activity).nextStartedActivityForResult
        // A cancelled setup drops the held tap without applying it.
        shadowOf(activity).receiveResult(setup.intent, Activity.RESULT_CANCELED, null)
        assertNotEquals("Default", ServiceSettings.getSoundName(""))

        // The second tap starts setup again; only this OK result applies the sound.
        fragment.playSoundAt(1)
        val again = shadowOf(activity).nextStartedActivityForResult
        setUpKeyboard()
        shadowOf(activity).receiveResult(again.intent, Activity.RESULT_OK, null)
        assertEquals("Default", ServiceSettings.getSoundName(""))
        // Restores the base URL for later tests; this runs only if the assertions above pass.
        RemoteServices.baseUrl = base
    }
}
