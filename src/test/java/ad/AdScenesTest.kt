/*
 * Robolectric tests of ad scenes and what their listeners hear. Each test parses a config with one
 * position into scenes and puts them at the front of AdSceneRegistry. It then loads and shows
 * through a placement object and checks the listener's record. The registry is restored after
 * every test. setUp gives each test a fresh activity, starts the AppLovin SDK and puts the native
 * view factories in place of the registered providers.
 */
package ad

import ad.provider.AdProviderRegistry
import ad.scene.AdSceneRegistry
import adsource.SourceParser
import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import app.ads.events.AdEventLogger
import app.analytics.events.TmUnlockRwEvent
import app.state.UnlockRwState
import com.applovin.sdk.AppLovinSdk
import com.ikeyboard.theme.cool.dark.girl.R
import com.kk.adpack.config.AdConfig
import com.kk.adpack.config.AdId
import com.kk.adpack.config.AdPosition
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import ui.wallpaper2.WpUnlockNa
import analytics.sd.MineSdNaEvent
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdScenesTest {
    private lateinit var activity: Activity

    /** Records what a screen's listener hears. */
    private class Events : AdEventLogger {
        /**
         * Entries are added in the order the callbacks arrive, so an assertion on the whole list
         * also checks that no other callback came.
         */
        val seen = ArrayList<String>()
        override fun onAdLoaded(oid: String) { seen += "loaded" }
        override fun onAdLoadError(oid: String, errorMsg: String) { seen += "error $errorMsg" }
        override fun onAdFailedToShow(oid: String, error: String?) { seen += "failed $error" }
    }

    /**
     * Runs the tasks queued on the main looper, so load results posted there arrive before the
     * assertions.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The scenes AdManager builds, from a config with one position. */
    private fun scenes(oid: String, format: Int, vararg levels: List<AdId>) {
        AdSceneRegistry.scenes.addAll(0, SourceParser.parse(AdConfig(1, listOf(AdPosition(oid, format, levels.toList())))))
    }

    /**
     * JUnit makes a new instance for each test, so this copy is taken before that test adds its
     * scenes.
     */
    private val savedScenes = ArrayList(AdSceneRegistry.scenes)

    @org.junit.After
    fun restoreScenes() {
        AdSceneRegistry.scenes.run { clear(); addAll(savedScenes) }
    }

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AppLovinSdk.getInstance(activity).initializeSdk(null)
        AdProviderRegistry.providers.run { clear(); addAll(NativeAdViewFactories.FACTORIES) }
    }

    @Test
    fun waterfallMovesToTheNextLevelAndReportsOneLoad() {
        // The scene is expected to move from the first level to the second; the listener must hear
        // exactly one load and no error message.
        scenes("tm_unlock_rw", 1, listOf(AdId(value = "", priority = 2)), listOf(AdId(value = "admob-rw", priority = 1)))
        val events = Events()
        TmUnlockRwEvent.load(activity, events)
        idle()
        assertEquals(listOf("loaded"), events.seen)
        assertTrue(TmUnlockRwEvent.isReady())
    }

    @Test
    fun cachedAdsExpireAfterFiftyMinutesAndAnEmptyCacheShowsNothing() {
        scenes("tm_unlock_rw", 1, listOf(AdId(value = "admob-rw", priority = 1)))
        TmUnlockRwEvent.load(activity)
        idle()
        assertTrue(TmUnlockRwEvent.isReady())
        // One millisecond past fifty minutes, so the cached ad is just over its age limit.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(50).plusMillis(1))
        assertFalse(TmUnlockRwEvent.isReady())

        val events = Events()
        TmUnlockRwEvent.setListener(events)
        // With nothing cached, show returns false and the listener hears the reason "no cache".
        assertFalse(TmUnlockRwEvent.show(activity))
        assertEquals(listOf("failed no cache"), events.seen)
    }

    @Test
    fun aUnitWhoseSourceDiffersOnlyInCaseIsShown() {
        // The unit names its source in lower case; the load and show must still succeed.
        scenes("tm_unlock_rw", 1, listOf(AdId(value = "admob-rw", priority = 1, source = "admob")))
        val events = Events()
        TmUnlockRwEvent.load(activity, events)
        idle()
        assertTrue(TmUnlockRwEvent.show(activity))
        assertEquals(listOf("loaded"), events.seen)
    }

    /** Shows st_unlock_rw with a unit of format; true when the reward came before the close. */
    private fun rewardAtClose(format: Int): Boolean? {
        scenes("st_unlock_rw", format, listOf(AdId(value = "max-st_unlock_rw", priority = 1)))
        return rewardOnClose()
    }

    /** Loads and shows st_unlock_rw; what the listener heard of the reward at the close, null if no close came. */
    private fun rewardOnClose(): Boolean? {
        // Stays null when no close callback comes, which the callers' equality checks tell apart
        // from false.
        var granted: Boolean? = null
        val listener = object : RewardListener() {
            override fun onAdClosed(oid: String) {
                // rewardEarned is read at the moment of the close, so a reward that arrived
                // afterwards would not count.
                granted = rewardEarned
            }
        }
        UnlockRwState.setListener(listener)
        UnlockRwState.load(activity)
        idle()
        assertTrue(UnlockRwState.show(activity))
        idle()
        // Removed so this listener does not hear the ads of later tests.
        UnlockRwState.removeListener(listener)
        return granted
    }

    @Test
    fun rewardedAdGrantsOnlyWhenTheRewardCameBeforeTheClose() {
        assertEquals(true, rewardAtClose(11))
        // An interstitial in the rewarded slot closes without a reward.
        assertEquals(false, rewardAtClose(10))
    }

    @Test
    fun sceneDelegatingToAnotherReportsItsClose() {
        // st_unlock_rw has no units of its own and names tm_unlock_rw as its delegate; showing
        // through UnlockRwState must still report the close with the reward.
        AdSceneRegistry.scenes.addAll(0, SourceParser.parse(AdConfig(1, listOf(
            AdPosition("tm_unlock_rw", 11, listOf(listOf(AdId(value = "max-tm_unlock_rw", priority = 1)))),
            AdPosition("st_unlock_rw", 11, delegate = "tm_unlock_rw")))))
        assertEquals(true, rewardOnClose())
    }

    @Test
    fun nativePlacementFillsItsContainerOnceLoaded() {
        scenes("wp_unlock_na", 4, listOf(AdId(value = "admob-wp_unlock_na", priority = 1)))
        val container = FrameLayout(activity)
        // Nothing is cached yet, so showIn returns null and the container stays empty until the
        // load finishes during idle.
        assertNull(WpUnlockNa.showIn(container, activity))
        idle()
        assertEquals(1, container.childCount)
        assertEquals("Test native ad", container.findViewById<TextView>(R.id.ad_title)!!.text.toString())
        assertEquals("Open", container.findViewById<TextView>(R.id.ad_button)!!.text.toString())

        // A MAX native unit is bound by the oid's view ids into its max_native layout.
        scenes("mine_sd_na", 14, listOf(AdId(value = "max-mine_sd_na", priority = 1)))
        val frame = FrameLayout(activity)
        MineSdNaEvent.loadIfEmpty(frame, activity)
        var tries = 0
        // The native load is polled by idling the looper and sleeping 10 ms, up to 200 times,
        // until the title view appears; the assertion below fails if it never does.
        while (frame.findViewById<TextView>(R.id.titleTV) == null && tries++ < 200) {
            idle()
            Thread.sleep(10)
        }
        assertEquals("Test native ad", frame.findViewById<TextView>(R.id.titleTV)!!.text.toString())
    }
}
