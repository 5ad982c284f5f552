/*
 * Drives the sticker pack detail screen under Robolectric against a local content server. Each
 * test loads the st_popular list through the remote data source and opens the screen for one pack.
 * It then polls the main looper until the UI reaches the state under test. A free pack is
 * downloaded and then applied. A locked pack is unlocked by the st_unlock_rw rewarded scene. When
 * that scene is removed from the registry, the partner page's reward result unlocks it instead,
 * and that result must also be logged under the Analytics tag.
 */
package com.bralerix.ui.detail

import ad.AdManager
import ad.scene.AdSceneRegistry
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bralerix.ui.list.StickerResViewItem
import contentserver.LocalContentServer
import data.source.remote.DatasetRemoteDataSource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import store.StickerStore
import java.time.Duration

/** A pack's detail screen, from the stand-in's packs: grid, download, unlock by a rewarded ad. */
@RunWith(RobolectricTestRunner::class)
class StickerDetailTest {

    /**
     * Advances the paused main looper 50 ms per round and checks the condition after each step.
     * The 5 ms real sleep lets background threads post their work. After 400 rounds, about 20 s of
     * clock time, the test fails with a time-out.
     */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(5)
        }
        throw AssertionError("timed out")
    }

    /**
     * The pack must be among the first 20 items of st_popular, or first throws
     * NoSuchElementException. The screen counts as ready once the primary button is visible, and
     * the tests read its label only after that.
     */
    private fun open(key: String): StickerDetailActivity {
        val pack = runBlocking { DatasetRemoteDataSource.getStickerList("st_popular", 0, 20) }.first { it.key == key }
        val intent = StickerDetailActivity.newIntent(RuntimeEnvironment.getApplication(), StickerResViewItem(pack, false), "test")
        val activity = Robolectric.buildActivity(StickerDetailActivity::class.java, intent).setup().get()
        idleUntil { activity.binding.primaryButton.visibility == View.VISIBLE }
        return activity
    }

    /**
     * Asks the store singleton whether the given key is recorded as added for the application
     * context.
     */
    private fun added(key: String) = StickerStore.getInstance().isAdded(RuntimeEnvironment.getApplication(), key)

    @Test
    fun aFreePackShowsItsStickersAndIsAddedByDownload() {
        val activity = open("st_warm")
        val binding = activity.binding
        assertEquals("Warm Dots", binding.titleText.text.toString())
        assertEquals(7, binding.contentList.adapter!!.itemCount)
        assertEquals("Download", binding.primaryButton.text.toString())

        // The download runs asynchronously. The applied label becoming visible is the signal it
        // ended, so the button label and the 100% progress text are checked only after it.
        binding.primaryButton.performClick()
        idleUntil { binding.appliedText.visibility == View.VISIBLE }
        assertEquals("Apply", binding.primaryButton.text.toString())
        assertEquals("100%", binding.progressText.text.toString())
        assertTrue(added("st_warm"))

        // Apply opens the try-out keyboard with the stickers (type 11).
        binding.primaryButton.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals("com.bralerix.ui.tryout.TryoutKeyboardActivity", next.component!!.className)
        assertEquals(11, next.getIntExtra("key_tryout_type", 0))
    }

    @Test
    fun aLockedPackIsUnlockedByARewardedAdThenAdded() {
        AdManager.initialize(RuntimeEnvironment.getApplication())
        // Waits until initialization has registered the st_unlock_rw scene, so the unlock click
        // has that scene in the registry.
        idleUntil { AdSceneRegistry.findScene("st_unlock_rw") != null }
        val activity = open("st_cold")
        val binding = activity.binding
        assertEquals("Watch an ad to unlock", binding.primaryButton.text.toString())

        binding.primaryButton.performClick()
        // Polls until the pack is both stored and shown as applied. The loading bar must then be
        // hidden.
        idleUntil { added("st_cold") && binding.appliedText.visibility == View.VISIBLE }
        assertEquals(View.GONE, binding.loadingBar.visibility)
        // The ad came in time: the AppLuck page did not open.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun withoutARewardedAdTheAppLuckRewardUnlocksThePackAndIsReported() {
        // Copies the registry list before removing the rewarded scene. The finally block restores
        // the copy, so later tests still find st_unlock_rw even when an assertion fails.
        val scenes = ArrayList(AdSceneRegistry.scenes)
        AdSceneRegistry.scenes.removeAll { it.oid == "st_unlock_rw" }
        try {
            appLuckRewardAddsThePack()
        } finally {
            AdSceneRegistry.scenes.run { clear(); addAll(scenes) }
        }
    }

    private fun appLuckRewardAddsThePack() {
        val activity = open("st_cold")
        activity.binding.primaryButton.performClick()
        // No ad within the time-out: the AppLuck page opens; its reward is reported and adds the pack.
        idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val partner = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals("com.bralerix.ui.PartnerWebPageActivity", partner.component!!.className)
        // Clears earlier log output, so the Analytics check below sees only entries written after
        // the result is delivered.
        ShadowLog.clear()
        // Echoes the launch intent's request code in the result extras, together with a true
        // reward flag.
        shadowOf(activity).receiveResult(partner, Activity.RESULT_OK,
            Intent().putExtra("appluck_reward_result", true).putExtra("request", partner.getIntExtra("request", 0)))
        idleUntil { added("st_cold") }
        assertTrue(ShadowLog.getLogsForTag("Analytics").any { it.msg.startsWith("appluck_reward click") })
    }

    /**
     * As a JUnit class rule, one local content server serves every test in the class and is
     * stopped after the last one.
     */
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = LocalContentServer()
    }
}
