/*
 * Runs the DIY theme flow through real activities under Robolectric with native graphics, against
 * a LocalContentServer shared by the whole class. The tests go from the home tab into
 * CreateThemeActivity and pick a served or gallery background. They then save into
 * TorraZoCompleteActivity, unlock locked parts through DiyUnlockDialog, and end on the part-save
 * or finish pages. Pages hand work on through ObjectCache entries such as "key_custom_theme",
 * which lockedTheme fills directly so later tests can start at the complete page. waitFor polls
 * the looper with short sleeps, so work finishing on other threads can post its results.
 */
package diy

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.cache.ObjectCache
import app.diy.background.BackgroundFragment
import app.zalnovex.HomeKeyboardFragment
import com.ikeyboard.theme.cool.dark.girl.R
import com.quaberia.diy.theme.complete.TorraZoCompleteActivity
import com.quaberia.diy.theme.complete.model.DiyCompleteTheme
import com.quaberia.diy.theme.create.CreateThemeActivity
import com.quaberia.diy.theme.res.bg.model.DiyBackgroundItem
import contentserver.LocalContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** DIY jobs 1, 2 and 9 from the home tab: the editor opens, a served background reaches the preview, Save opens the complete page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CreateThemeFlowTest {
    /**
     * Idles the main looper up to 500 times, sleeping 10 ms between rounds (about five seconds in
     * all). It returns as soon as the condition holds and throws "timed out" otherwise. The
     * condition is checked only after an idle, so even a condition already true costs one idle.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun homeOpensTheEditorWhereAServedBackgroundReachesThePreviewAndSaveOpensTheCompletePage() {
        // The home fragment is hosted in a bare AppCompatActivity. Its DIY button only records a
        // started CreateThemeActivity intent, so the test builds the editor itself from that
        // intent.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val home = HomeKeyboardFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        home.binding.diyFloatAction.performClick()
        val open = shadowOf(host).nextStartedActivity
        assertEquals(CreateThemeActivity::class.java.name, open.component!!.className)

        val editor = Robolectric.buildActivity(CreateThemeActivity::class.java, open).setup().get()
        // The background tab's view exists only once its fragment is resumed, so the list lookup
        // waits for that first.
        waitFor { editor.supportFragmentManager.fragments.any { it is BackgroundFragment && it.isResumed } }
        val tab = editor.supportFragmentManager.fragments.first { it is BackgroundFragment }
        val list = tab.requireView().findViewById<RecyclerView>(R.id.recyclerList)!!
        // More than four items means served backgrounds have arrived after the leading title, the
        // two action tiles and the first plain background, the same order DiyEditorTest asserts.
        waitFor { (list.adapter?.itemCount ?: 0) > 4 }
        // Measuring and laying out at 1080 by 1920 gives the RecyclerView bounds so it creates
        // view holders; without a layout, findViewHolderForAdapterPosition returns null.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // The first served background is picked on its own; the next one is chosen by a tap.
        waitFor { editor.viewModel.bitmap.value != null }
        // Takes the first shown row past position 3, so the tap lands on a different background
        // than the one picked on its own.
        val next = (0 until list.adapter!!.itemCount).first { list.findViewHolderForAdapterPosition(it)?.let { h -> h.itemView.isShown } == true && it > 3 }
        list.findViewHolderForAdapterPosition(next)!!.itemView.performClick()
        // bgChanged turning true shows the editor took the tapped background as new.
        waitFor { editor.viewModel.bgChanged }

        // Clicks within a second of the last one are dropped.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100))
        // The 1100 ms advance is just past the one-second window counted from the row tap, so this
        // Save click is not dropped.
        editor.binding.tvSave.performClick()
        // Save records the complete page's intent and leaves the theme under "key_custom_theme".
        // That entry must hold the theme and at least one of the two bitmaps.
        val complete = shadowOf(editor).nextStartedActivity
        assertEquals(TorraZoCompleteActivity::class.java.name, complete.component!!.className)
        val cached = ObjectCache.get<DiyCompleteTheme>("key_custom_theme")!!
        assertNotNull(cached.theme)
        assertTrue(cached.adjustImageBitmap != null || cached.imageBitmap != null)
    }

    @Test
    fun aGalleryPhotoIsCroppedAndBecomesTheBackground() {
        // FileProvider keeps the roots of the first app it served; each test has its own app folders.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // Built without an intent, since this test starts inside the editor rather than coming
        // from the home tab.
        val editor = Robolectric.buildActivity(CreateThemeActivity::class.java).setup().get()
        waitFor { editor.supportFragmentManager.fragments.any { it is BackgroundFragment && it.isResumed } }
        val list = editor.supportFragmentManager.fragments.first { it is BackgroundFragment }.requireView()
            .findViewById<RecyclerView>(R.id.recyclerList)!!
        waitFor { (list.adapter?.itemCount ?: 0) > 4 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // A 60 by 40 PNG in the cache folder acts as the picked photo; its file Uri is returned
        // later as the gallery result.
        val photo = java.io.File(app.cacheDir, "photo.png")
        photo.outputStream().use {
            android.graphics.Bitmap.createBitmap(60, 40, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
        }

        // The gallery tile (action 0) asks for an image; the picked photo opens the crop screen.
        val gallery = (0 until list.adapter!!.itemCount).first {
            (list.findViewHolderForAdapterPosition(it)?.let { h -> (list.adapter as app.diy.background.BackgroundAdapter).items[h.bindingAdapterPosition] }
                as? com.quaberia.diy.theme.res.bg.model.BackgroundActionItem)?.type == 0
        }
        // The gallery tile is found by reading the adapter item behind each laid-out holder. Its
        // click starts a pick activity for result, which is answered by hand with RESULT_OK and
        // the photo's Uri.
        list.findViewHolderForAdapterPosition(gallery)!!.itemView.performClick()
        val pick = shadowOf(editor).nextStartedActivityForResult
        shadowOf(editor).receiveResult(pick.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(photo)))
        // Handling the pick result starts the crop screen for result, and the crop activity is
        // built from that recorded intent.
        val cropRequest = shadowOf(editor).nextStartedActivityForResult
        val crop = Robolectric.buildActivity(com.quaberia.diy.theme.crop.ImageCropActivity::class.java, cropRequest.intent).setup().get()
        // Apply is tried only once the CropBorderView holds the decoded bitmap; the following 1100
        // ms advance then clears the one-second click window.
        waitFor { crop.findViewById<com.lyft.android.scissors.CropBorderView>(R.id.crop_view)!!.bitmap != null }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100))
        crop.findViewById<android.view.View>(R.id.btn_apply)!!.performClick()
        // Apply sets the crop activity's result and finishes it. That result code and intent are
        // then fed back to the editor as the crop request's answer.
        waitFor { crop.isFinishing }

        // Apply hands back the cropped photo, which becomes the background (locked by an ad, as own photos are).
        shadowOf(editor).receiveResult(cropRequest.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        waitFor { editor.viewModel.completeTheme.hasCustomBackground }
        // An own photo as background makes bgLock Lock.VIDEO, before the preview bitmap is even
        // ready.
        assertEquals(com.kika.kikaguide.moduleBussiness.Lock.VIDEO, editor.viewModel.lockGroup.bgLock)
        waitFor { editor.viewModel.bitmap.value != null }
    }

    /** The editor's Save has cached a theme whose background (and, with [button], button style) is locked by an ad. */
    private fun lockedTheme(button: Boolean = false): com.bralerix.model.CustomTheme2 {
        // Rewarded ads for the "diy_unlock_rw" placement are arranged through ThemesTestSupport
        // before any complete page asks for them.
        com.bralerix.ui.themes.ThemesTestSupport.rewardedAds("diy_unlock_rw")
        val theme = com.bralerix.model.CustomTheme2.createDefaultTheme()
        // Writes the cache entry that the editor's Save leaves, so TorraZoCompleteActivity can be
        // opened without running the editor. The background lock is always set; the button lock is
        // set only when button is true.
        ObjectCache.cache["key_custom_theme"] = DiyCompleteTheme().apply {
            this.theme = theme
            adjustImageBitmap = android.graphics.Bitmap.createBitmap(30, 20, android.graphics.Bitmap.Config.ARGB_8888)
            lockGroup.bgLock = com.kika.kikaguide.moduleBussiness.Lock.VIDEO
            if (button) lockGroup.buttonLock = com.kika.kikaguide.moduleBussiness.Lock.VIDEO
        }
        return theme
    }

    /** Unlock on the complete page: the sheet opens and the first locked part's ad plays. */
    private fun unlockFirstPart(page: TorraZoCompleteActivity): com.quaberia.diy.theme.complete.DiyUnlockDialog {
        // The page's button is awaited before the click, and again after row 0 is unlocked, since
        // it is shown again only once the first ad has finished.
        waitFor { page.binding!!.button.visibility == android.view.View.VISIBLE }
        page.binding!!.button.performClick()
        // The sheet is looked up by its "DownloadDialog" tag, and its view must exist before its
        // view model and bindings are used.
        waitFor { page.supportFragmentManager.findFragmentByTag("DownloadDialog")?.view != null }
        val sheet = page.supportFragmentManager.findFragmentByTag("DownloadDialog") as com.quaberia.diy.theme.complete.DiyUnlockDialog
        waitFor { sheet.viewModel.unlockItems.value!![0].hasUnlocked && page.binding!!.button.visibility == android.view.View.VISIBLE }
        return sheet
    }

    @Test
    fun twoLockedPartsAreEachUnlockedByTheirOwnAdThenSaved() {
        lockedTheme(button = true)
        // The controller is kept so the page can later be paused and resumed as if an ad had
        // covered it.
        val controller = Robolectric.buildActivity(TorraZoCompleteActivity::class.java).setup()
        val page = controller.get()
        val sheet = unlockFirstPart(page)
        // With a part still locked, the page button still reads Unlock.
        assertEquals(page.getString(R.string.unlock), page.binding!!.button.text.toString())

        // The full-screen ad covered the page; back on it, the next ad loads.
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // The button's row in the sheet plays its own ad.
        val rows = sheet.binding.recyclerList
        // The sheet's list needs a layout before row holders exist to click.
        rows.measure(0, 0)
        rows.layout(0, 0, 1080, 1920)
        // Row 1 is the button part's row, and its own ad button is clicked rather than the page
        // button.
        rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.btnUnlockAd)!!.performClick()
        waitFor { sheet.viewModel.isAllUnlocked() && page.binding!!.button.visibility == android.view.View.VISIBLE }
        // Only once every row is unlocked does the page button switch to the save label.
        assertEquals(page.getString(R.string.custom_save), page.binding!!.button.text.toString())

        // This click saves; success shows the sheet's Apply button and sets savedTheme.
        page.binding!!.button.performClick()
        waitFor { sheet.binding.btnApply.visibility == android.view.View.VISIBLE && sheet.viewModel.savedTheme != null }
        // No "couldn't save" toast along the way.
        assertEquals(null, org.robolectric.shadows.ShadowToast.getLatestToast())
    }

    @Test
    fun leavingWithAPartStillLockedOffersToSaveTheUnlockedOnes() {
        val theme = lockedTheme(button = true)
        val page = Robolectric.buildActivity(TorraZoCompleteActivity::class.java).setup().get()
        unlockFirstPart(page)
        // Leaving with the button still locked finishes the page, opens DiyPartSaveActivity and
        // caches the theme under "key_save_part". In that entry, unlockedTypes "0" lists only the
        // background row, which is type 0 as DiyEditorTest asserts.
        page.onBackPressedDispatcher.onBackPressed()
        assertTrue(page.isFinishing)
        val open = shadowOf(page).nextStartedActivity
        assertEquals(com.quaberia.diy.theme.complete.DiyPartSaveActivity::class.java.name, open.component!!.className)
        assertEquals("0", ObjectCache.get<DiyCompleteTheme>("key_save_part")!!.unlockedTypes)

        // Save keeps the unlocked background; the locked button goes back to flat keys.
        val partSave = Robolectric.buildActivity(com.quaberia.diy.theme.complete.DiyPartSaveActivity::class.java, open).setup().get()
        // Saving keeps the unlocked background and resets the still-locked button style to
        // KEY_BORDER_FLAT on the same theme object.
        partSave.binding.button.performClick()
        waitFor { partSave.viewModel.saveLiveData.value == true }
        assertEquals(com.bralerix.model.CustomTheme2.KEY_BORDER_FLAT, theme.keyBorderStyle)
        // runBlocking waits on the repository's suspend call. The true argument is the same call
        // DiyFinishPageTest reads saved DIY themes from.
        val mine = kotlinx.coroutines.runBlocking { repository.TorraZoRepository.fetchThemeItems(true) }
        assertTrue(mine.any { it.packageName == theme.name })
    }

    @Test
    fun aLockedBackgroundIsUnlockedByARewardedAdThenTheThemeIsSavedAppliedAndListedUnderMyDiy() {
        val theme = lockedTheme()
        // The editor stays under the complete page until the DIY flow is over.
        val editor = Robolectric.buildActivity(CreateThemeActivity::class.java).setup().get()
        val page = Robolectric.buildActivity(TorraZoCompleteActivity::class.java).setup().get()
        waitFor { page.binding!!.button.visibility == android.view.View.VISIBLE }

        // Unlock opens the sheet and plays the rewarded ad for the locked background.
        page.binding!!.button.performClick()
        waitFor { page.supportFragmentManager.findFragmentByTag("DownloadDialog")?.view != null }
        val sheet = page.supportFragmentManager.findFragmentByTag("DownloadDialog") as com.quaberia.diy.theme.complete.DiyUnlockDialog
        // With only the background locked, a single rewarded ad unlocks every row.
        waitFor { sheet.viewModel.isAllUnlocked() && page.binding!!.button.visibility == android.view.View.VISIBLE }

        // Saved, the sheet's Apply opens the finish page, whose Apply stores and applies the theme.
        page.binding!!.button.performClick()
        waitFor { sheet.binding.btnApply.visibility == android.view.View.VISIBLE && sheet.viewModel.savedTheme != null }
        // Advancing past one second clears the click window left by the Save click.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100))
        sheet.binding.btnApply.performClick()
        val finish = shadowOf(page).nextStartedActivity
        assertEquals(com.bralerix.tortaren.TorraZoSaveActivity::class.java.name, finish.component!!.className)
        val finishPage = Robolectric.buildActivity(com.bralerix.tortaren.TorraZoSaveActivity::class.java, finish).setup().get()
        // The overlay click is the finish page's Apply, which stores the theme among the DIY
        // themes and applies it.
        finishPage.binding.overlay.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val mine = kotlinx.coroutines.runBlocking { repository.TorraZoRepository.fetchThemeItems(true) }
        assertTrue(mine.any { it.packageName == theme.name })

        // Back on the complete page, leaving it closes the whole DIY flow.
        page.onBackPressedDispatcher.onBackPressed()
        // After the back press and an idle, the complete page and the editor under it are both
        // finishing.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.isFinishing)
        assertTrue(editor.isFinishing)
    }

    companion object {
        /**
         * As a class rule the server is started once for all tests in this class, and its base URL
         * is what RemoteServices uses elsewhere in these tests.
         */
        @get:ClassRule
        @JvmStatic
        val server = LocalContentServer()
    }
}
