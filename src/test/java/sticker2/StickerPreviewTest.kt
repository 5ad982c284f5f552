/*
 * Drives the sticker-pack preview sheet under Robolectric. Each test fetches a pack from the
 * remote data source, shows it in the sheet and taps its sticker. A free pack must then be added,
 * downloaded to full progress and applied in the try-out keyboard. A locked pack must instead go
 * through the unlock dialog and a rewarded-ad scene. Before each test the app's keyboard is made
 * the enabled and default input method. Asynchronous work is awaited with idleUntil, which
 * advances the looper clock and polls a condition.
 */
package sticker2

import ad.AdManager
import ad.scene.AdSceneRegistry
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import app.unlock.UnlockDialogFragment
import com.android.inputmethod.latin.LatinIME
import com.bralerix.ui.list.StickerResViewItem
import com.ikeyboard.theme.cool.dark.girl.R
import contentserver.LocalContentServer
import data.source.remote.DatasetRemoteDataSource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import store.StickerStore
import java.time.Duration

/** The pack preview sheet: a free pack added and applied, a locked one unlocked by a rewarded ad. */
@RunWith(RobolectricTestRunner::class)
class StickerPreviewTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Polls up to 400 rounds. Each round advances the paused main looper by 50 ms so delayed posts
     * fire, then sleeps 5 ms so background threads can progress. In the worst case that is 20 s of
     * looper time before it throws "timed out".
     */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(5)
        }
        throw AssertionError("timed out")
    }

    @Before
    fun enableKeyboard() {
        // Registers LatinIME as the only enabled input method and also writes it as the default in
        // secure settings, so both lookups name the app's own keyboard.
        val imm = app.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        shadowOf(imm).setEnabledInputMethodInfoList(listOf(InputMethodInfo(app.packageName, LatinIME::class.java.name, "keyboard", null)))
        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, "${app.packageName}/${LatinIME::class.java.name}")
    }

    private fun show(key: String): Pair<AppCompatActivity, StickerPreviewFragment> {
        // Takes the pack from the first 20 entries of st_popular; first throws if the key is not
        // among them. The sheet receives the pack wrapped with false as the item's second
        // argument, plus the pack's first sticker config.
        val pack = runBlocking { DatasetRemoteDataSource.getStickerList("st_popular", 0, 20) }.first { it.key == key }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val sheet = StickerPreviewFragment().apply {
            arguments = Bundle().apply {
                putParcelable("extra_sticker_res", StickerResViewItem(pack, false))
                putParcelable("extra_sticker_element", pack.stickerContent!!.stickerConfigs!![0])
            }
        }
        sheet.show(activity.supportFragmentManager, "StickerPreview")
        // show commits the dialog fragment asynchronously, so the looper is driven until the sheet
        // reaches resumed.
        idleUntil { sheet.isResumed }
        return activity to sheet
    }

    /** A tap on the sticker in the middle of the pager. */
    private fun tapSticker(sheet: StickerPreviewFragment) {
        // ViewPager2 keeps its pages in an inner RecyclerView at child 0. The holder at the
        // pager's current item is the page in view.
        val pager = sheet.binding.pagerSticker.getViewPager2()
        val list = pager.getChildAt(0) as RecyclerView
        list.findViewHolderForAdapterPosition(pager.currentItem)!!.itemView.performClick()
    }

    private fun added(key: String) = StickerStore.getInstance().isAdded(app, key)

    @Test
    fun aFreePackIsAddedThenAppliedInTheTryoutKeyboard() {
        // Counts sticker_added local broadcasts; the free path must send exactly one.
        var broadcasts = 0
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) { broadcasts++ }
        }, IntentFilter("com.ikeyboard.theme.cool.dark.girl.sticker_added"))
        val (activity, sheet) = show("st_warm")
        assertEquals("Warm Dots", sheet.binding.tvTitle.text.toString())

        tapSticker(sheet)
        // The test treats progress 5 as finished. By then the pack must be stored, one broadcast
        // sent, and the download dialog must read 100%.
        idleUntil { sheet.viewModel.progress.value == 5 }
        assertTrue(added("st_warm"))
        assertEquals(1, broadcasts)
        val dialog = sheet.childFragmentManager.findFragmentByTag("DownloadDialog") as UnlockDialogFragment
        assertEquals("100%", dialog.binding.tvDownloadPercent.text.toString())

        // A second tap on the already added pack must start the try-out keyboard activity with
        // key_tryout_type 11 instead of downloading again.
        tapSticker(sheet)
        val tryout = shadowOf(activity).nextStartedActivity
        assertEquals("com.bralerix.ui.tryout.TryoutKeyboardActivity", tryout.component!!.className)
        assertEquals(11, tryout.getIntExtra("key_tryout_type", 0))
    }

    @Test
    fun aLockedPackIsUnlockedByARewardedAd() {
        // The ad manager is initialized, and the test waits for scene st_unlock_rw to register
        // before the sheet opens, so the locked tap can find it.
        AdManager.initialize(app)
        idleUntil { AdSceneRegistry.findScene("st_unlock_rw") != null }
        val (activity, sheet) = show("st_cold")
        tapSticker(sheet)
        // Tapping a locked pack must bring up UnlockDialog rather than DownloadDialog.
        idleUntil { sheet.childFragmentManager.findFragmentByTag("UnlockDialog") != null }
        val dialog = sheet.childFragmentManager.findFragmentByTag("UnlockDialog") as UnlockDialogFragment
        idleUntil { dialog.isResumed }

        dialog.binding.btnUnlock.performClick()
        // After the unlock button, both the stored added state and the sheet view model's progress
        // must finish before the dialog is checked.
        idleUntil { added("st_cold") && sheet.viewModel.progress.value == 5 }
        // The dialog reaches its success state, and its Apply opens the try-out keyboard.
        assertEquals(View.VISIBLE, dialog.binding.tvAction.visibility)
        assertEquals(app.getString(R.string.download_theme_success_text), dialog.binding.tvStatus.text.toString())
        dialog.binding.tvAction.performClick()
        // The Apply action must dismiss the preview sheet before the try-out activity is looked
        // for.
        idleUntil { !sheet.isAdded }
        val tryout = shadowOf(activity).nextStartedActivity
        assertEquals("com.bralerix.ui.tryout.TryoutKeyboardActivity", tryout.component!!.className)
        assertEquals(11, tryout.getIntExtra("key_tryout_type", 0))
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = LocalContentServer()
    }
}
