/*
 * Covers the older sticker store through real activities and fragments that load from the class's
 * local content server. The first test runs StickerPopularFragment, adds one group from its row,
 * and opens another group's Sticker2ContentActivity for a result; it adds that group there and
 * feeds the result back to the list. The second test uploads a picture through
 * Sticker2UploadStickerActivity. The third reaches the store from My downloads in MainActivity and
 * moves through its pages. Each step waits with idleUntil before checking, and lists are laid out
 * again after any change so rows are bound before they are read.
 */
package sticker.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.viewpager2.widget.ViewPager2
import app.tabs.MinePageFragment
import com.bralerix.ui.Sticker2CreateStickerActivity
import com.bralerix.ui.Sticker2StoreActivity
import com.bralerix.ui.main.MainActivity
import com.bralerix.utils.IntentPack
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.bralerix.model.Sticker2
import com.bralerix.ui.Sticker2ContentActivity
import com.bralerix.ui.Sticker2UploadStickerActivity
import com.ikeyboard.theme.cool.dark.girl.R
import contentserver.LocalContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import store.StickerStore
import java.io.File
import java.time.Duration

/** The older sticker store's group list, a group's content screen, and uploading pictures. */
@RunWith(RobolectricTestRunner::class)
class OlderStickerStoreTest {

    /**
     * Same bounded wait as the other tests: 50 ms of main-looper time per round, then an
     * AssertionError after 400 rounds.
     */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(5)
        }
        throw AssertionError("timed out")
    }

    private fun View.relayout() {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    @Test
    fun popularGroupsLoadAndAGroupIsAddedFromItsRowAndFromItsScreen() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = StickerPopularFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The server supplies three groups, and the wait ends once all three are in the adapter.
        idleUntil { fragment.adapter.groupCount == 3 }
        // One page holds all three groups, so paging stops there.
        assertEquals(-1, fragment.currentPage)
        assertEquals(View.VISIBLE, fragment.fab.visibility)

        // The RecyclerView sits inside the fragment's recycler layout and is reached through its
        // getter.
        val list = fragment.recyclerLayout.getmRecyclerView()
        list.relayout()
        // The first row's Add stores sg_fruit with no idling needed. The relayout after it rebinds
        // the row so that Added shows.
        list.getChildAt(0).findViewById<View>(R.id.btnAdd)!!.performClick()
        val app = RuntimeEnvironment.getApplication()
        assertTrue(StickerStore.getInstance().isAdded(app, "sg_fruit"))
        list.relayout()
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById<View>(R.id.btnAdded)!!.visibility)

        // A row opens the group's screen, whose Add answers the list with the added group.
        list.getChildAt(1).performClick()
        // The row starts the group screen for a result, and the recorded intent is reused to build
        // that screen.
        val opened = shadowOf(activity).nextStartedActivityForResult
        val screen = Robolectric.buildActivity(Sticker2ContentActivity::class.java, opened.intent).setup().get()
        idleUntil { screen.adapter.itemCount > 0 }
        assertEquals("Sea", screen.binding().titleText.text.toString())
        screen.binding().actionButton.performClick()
        // The progress label turning visible marks the end of the add, and the checks after it
        // expect the result code and group extra to be set by then.
        idleUntil { screen.binding().progressLabel.visibility == View.VISIBLE }
        assertEquals(32768, shadowOf(screen).resultCode)
        val group = shadowOf(screen).resultIntent.getParcelableExtra<Sticker2.StickerGroup>("group")!!
        assertEquals("sg_sea", group.key)
        assertTrue(StickerStore.getInstance().isAdded(app, "sg_sea"))
        assertEquals("Apply", screen.binding().actionButton.text.toString())
        // Back on the list (request 12288, result 32768), the group's row shows Added.
        shadowOf(activity).receiveResult(opened.intent, 32768, shadowOf(screen).resultIntent)
        list.relayout()
        // After the result is received, the second row shows Added once the relayout rebinds it.
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById<View>(R.id.btnAdded)!!.visibility)
    }

    @Test
    fun picturesAreUploadedWithATitleAndADescription() {
        val app = RuntimeEnvironment.getApplication()
        // Both the newer media permission and the older storage permission are granted, so the
        // screen has read access whichever one it checks.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE)
        // The file content is not checked; the test follows the flow only as far as a finished
        // screen and a toast.
        val picture = File(app.cacheDir, "pic.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val intent = android.content.Intent(app, Sticker2UploadStickerActivity::class.java)
            .putStringArrayListExtra("file_paths", arrayListOf(picture.path))
        val screen = Robolectric.buildActivity(Sticker2UploadStickerActivity::class.java, intent).setup().get()
        screen.titleInput.setText("My pics")
        screen.descriptionInput.setText("Two of them")
        screen.findViewById<View>(R.id.tv_submit)!!.performClick()
        // The screen finishing itself after the upload is the signal that the toast can be read.
        idleUntil { screen.isFinishing }
        assertEquals("Stickers uploaded", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun myDownloadsFindMoreOpensTheStoreWhosePagesReachCreateAndTrending() {
        val app = RuntimeEnvironment.getApplication()
        // The key_intent pack names MainActivity with a key_target extra. The test then selects
        // page 3 of the My page's pager itself.
        val intent = Intent(app, MainActivity::class.java)
            .putExtra("key_intent", IntentPack(MainActivity::class.java.name, Bundle().apply { putInt("key_target", 3) }))
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val myPage = main.supportFragmentManager.findFragmentByTag("MyFragment") as MinePageFragment
        myPage.requireView().findViewById<ViewPager2>(R.id.viewPager2)!!.setCurrentItem(3, false)
        // ViewPager2 creates page fragments only as their pages are shown, so the wait needs a
        // StickerFragment whose view has been created.
        idleUntil { myPage.childFragmentManager.fragments.any { it is StickerFragment && it.view != null } }
        val mine = myPage.childFragmentManager.fragments.filterIsInstance<StickerFragment>().first()
        // With no added packs the empty view shows, and its Find more link opens the store.
        idleUntil { mine.requireView().findViewById<View>(R.id.llEmpty)!!.visibility == View.VISIBLE }
        mine.requireView().findViewById<View>(R.id.tvFindMore)!!.performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(Sticker2StoreActivity::class.java.name, opened.component!!.className)

        // The store's popular list is present without changing pages, and its floating button
        // opens the create screen. Page 1 holds the trending list, which must also load three
        // groups.
        val store = Robolectric.buildActivity(Sticker2StoreActivity::class.java, opened).setup().get()
        idleUntil { store.supportFragmentManager.fragments.filterIsInstance<StickerPopularFragment>().firstOrNull()?.adapter?.groupCount == 3 }
        store.supportFragmentManager.fragments.filterIsInstance<StickerPopularFragment>().first().fab.performClick()
        assertEquals(Sticker2CreateStickerActivity::class.java.name, shadowOf(store).nextStartedActivity.component!!.className)
        store.findViewById<ViewPager2>(R.id.viewPager2)!!.setCurrentItem(1, false)
        idleUntil { (store.supportFragmentManager.fragments.filterIsInstance<StickerTrendingFragment>().firstOrNull()?.adapter?.groupCount ?: 0) == 3 }
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = LocalContentServer()
    }
}
