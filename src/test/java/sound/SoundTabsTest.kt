/*
 * Covers the sound list, the sound tab of the sticker store and the grouped list of downloaded
 * sounds, each added to a plain AppCompatActivity by host. Before each test the settings are reset
 * and the keyboard is marked enabled and default, so taps apply directly instead of starting
 * setup. The list is checked online, with the two local rows followed by the three served sounds,
 * and offline, with local rows only and usingFallbackData set. Other tests check what taps on
 * Default and on a served sound start, that Edit on the store's sound page puts the list in edit
 * mode, and that deleting the applied downloaded sound turns sound off.
 */
package sound

import android.content.Context
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.wallpaper.source.RemoteServices
import com.android.inputmethod.latin.LatinIME
import com.bralerix.sound.ui.KeyboardSoundTryActivity
import com.bralerix.sound.ui.SoundContentActivity
import com.kika.kikaguide.moduleBussiness.sound.model.Sound
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import settings.ServiceSettings
import sound.category.SoundGroupFragment
import sound.category.SoundListFragment
import sound.category.LocalSoundHomeFragment
import android.widget.TextView
import androidx.appcompat.widget.ActionMenuView
import com.ikeyboard.theme.cool.dark.girl.R
import java.io.File

/** The Customize+ Sound tab and My downloads → Sound, each hosted in a plain activity. */
@RunWith(RobolectricTestRunner::class)
class SoundTabsTest {
    @Before
    fun keyboardIsSetUp() {
        SoundTestSupport.freshSettings()
        val app = RuntimeEnvironment.getApplication()
        val imm = app.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // With the keyboard enabled and default, playSoundAt applies at once instead of starting
        // SetupKeyboardActivity.
        shadowOf(imm).setEnabledInputMethodInfoList(listOf(InputMethodInfo(app.packageName, LatinIME::class.java.name, "keyboard", null)))
        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, "${app.packageName}/${LatinIME::class.java.name}")
    }

    private fun <F : Fragment> host(fragment: F): Pair<AppCompatActivity, F> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow makes the fragment's view exist by the time host returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity to fragment
    }

    private fun soundList(): SoundListFragment {
        val (_, fragment) = host(SoundListFragment())
        // The list loads in the background, so the helper polls until it has rows.
        SoundTestSupport.waitUntil { fragment.mSound.isNotEmpty() }
        return fragment
    }

    @Test
    fun soundTabPutsServedFreeSoundsAfterTheFirstTwoLocalOnes() {
        SoundTestSupport.startServer()
        val fragment = soundList()
        assertEquals(listOf("Sound Off", "Default", "sound_click", "sound_pop", "sound_bell"), fragment.mSound.map { it.name })
        assertFalse(fragment.usingFallbackData)
    }

    @Test
    fun offlineTheSoundTabShowsTheLocalSounds() {
        // An unreachable base URL makes the list fall back to local data.
        RemoteServices.baseUrl = "http://127.0.0.1:9/"
        val fragment = soundList()
        assertEquals(listOf("Sound Off", "Default"), fragment.mSound.map { it.name })
        assertTrue(fragment.usingFallbackData)
    }

    @Test
    fun tappingDefaultAppliesItThenTheTryScreenAServedSoundOpensItsDetail() {
        SoundTestSupport.startServer()
        val fragment = soundList()
        // Index 1 is "Default": it is applied, selected and opens the try screen.
        fragment.playSoundAt(1)
        assertEquals("Default", ServiceSettings.getSoundName(""))
        assertTrue(ServiceSettings.isSoundOn())
        assertEquals(fragment.mSound[1], fragment.mAdapter.selectedSound)
        val started = shadowOf(fragment.requireActivity())
        assertEquals(KeyboardSoundTryActivity::class.java.name, started.nextStartedActivity.component!!.className)

        // Index 2 is the first served sound, which opens its detail page with the sound as the
        // "key_sound" extra.
        fragment.playSoundAt(2)
        val detail = started.nextStartedActivity
        assertEquals(SoundContentActivity::class.java.name, detail.component!!.className)
        assertEquals("sound_click", (detail.getParcelableExtra<Sound>("key_sound"))!!.name)
    }

    @Test
    fun customizeSoundTabShowsEditWhichPutsTheSoundListInEditMode() {
        SoundTestSupport.startServer()
        val (_, store) = host(sticker.ui.StickerStoreFragment())
        // The tab switch is posted, so idling the looper carries it out before the page is looked
        // up.
        store.selectTabDelayed(store.TYPE_SOUND)
        shadowOf(Looper.getMainLooper()).idle()
        val page = store.childFragmentManager.fragments.first { it is LocalSoundHomeFragment } as LocalSoundHomeFragment
        val menu = page.requireView().findViewById<ActionMenuView>(R.id.editMenu)!!
        // The action menu shows its item as a TextView child; single requires exactly one of them.
        val edit = (0 until menu.childCount).map { menu.getChildAt(it) }.single { it is TextView }
        assertEquals(page.getString(R.string.menu_edit), (edit as TextView).text.toString())

        edit.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Edit switches the list adapter to editing and renames the item to Done.
        assertTrue((page.soundFragment as SoundListFragment).mAdapter.editing)
        assertEquals(page.getString(R.string.menu_done), menu.menu.findItem(R.id.edit).title.toString())
    }

    @Test
    fun deletingTheCurrentDownloadedSoundTurnsSoundOff() {
        val repository = SoundRepository.getInstance()
        val sound = Sound("sound_pop", "sound.pack.pop", 5, null)
        sound.download_url = "http://127.0.0.1/files/sounds/pop.wav"
        // An 8-byte file at the local path is enough for the repository to hold the sound as
        // downloaded.
        File(repository.getLocalPath(sound)).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(8)) }
        repository.addSound(sound)
        // Makes this sound the current one, so deleting it must turn sound off.
        SoundRepository.apply(sound)

        val (_, fragment) = host(SoundGroupFragment())
        // Two groups at first; after the delete only type 1 remains, so type 0 is the group
        // holding the downloaded sound.
        assertEquals(listOf(0, 1), fragment.groupAdapter.groupTypes)
        fragment.expandableManager.expandGroup(0) // the groups open collapsed; the user taps "Downloaded"
        fragment.setEditMode(true)
        shadowOf(Looper.getMainLooper()).idle()
        // Exact measure specs give the list a size, so that view holders are created; position 1
        // is the first row under the expanded group's header.
        fragment.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        fragment.recyclerView.layout(0, 0, 1080, 1920)
        val row = fragment.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView
        row.findViewById<View>(com.ikeyboard.theme.cool.dark.girl.R.id.sound_delete)!!.performClick()
        // Deletion runs in the background, so the test polls until the sound's directory is gone.
        SoundTestSupport.waitUntil { !File(repository.getDirectory(sound)).exists() }

        assertFalse(ServiceSettings.isSoundOn())
        assertEquals("Sound Off", ServiceSettings.getSoundName(""))
        assertEquals(listOf(1), fragment.groupAdapter.groupTypes)
        // The repository keeps no saved name for the deleted sound.
        assertTrue(repository.savedNames.isEmpty())
    }
}
