/*
 * Registers a single AdMob interstitial placement of format 0 for tm_unlock_rw. It loads and shows
 * the ad through TmUnlockRwEvent and records what AdMapProvider's paid listener receives. The
 * process-wide provider list, scene list and listener are saved first and put back in finally, so
 * other tests see them unchanged.
 */
package dispatch

import ad.AdMapProvider
import ad.NativeAdViewFactories
import ad.provider.AdProviderRegistry
import ad.scene.AdSceneRegistry
import adsource.SourceParser
import android.app.Activity
import android.os.Looper
import app.analytics.events.TmUnlockRwEvent
import com.applovin.sdk.AppLovinSdk
import com.kk.adpack.config.AdConfig
import com.kk.adpack.config.AdId
import com.kk.adpack.config.AdPosition
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InterstitialPaidEventTest {
    /** An AdMob interstitial (format 0) in a placement: shown, its paid impression reaches the revenue reporter. */
    @Test
    fun admobInterstitialReportsItsPaidImpressionUnderThePlacement() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AppLovinSdk.getInstance(activity).initializeSdk(null)
        // The registries are the process's: this placement goes first and everything is put back.
        val providers = ArrayList(AdProviderRegistry.providers)
        val reporter = AdMapProvider.paidListener
        AdProviderRegistry.providers.run { clear(); addAll(NativeAdViewFactories.FACTORIES) }
        val scene = SourceParser.parse(AdConfig(1, listOf(AdPosition("tm_unlock_rw", 0, listOf(listOf(AdId(value = "admob-int", priority = 1)))))))
        AdSceneRegistry.scenes.addAll(0, scene)
        val paid = ArrayList<String>()
        // Only the placement id and the ad unit id of each paid event are kept, for example
        // "tm_unlock_rw admob-int".
        AdMapProvider.paidListener = { oid, _, _, unitId, _ -> paid += "$oid $unitId" }
        try {
            TmUnlockRwEvent.load(activity)
            // Idling lets the load finish on the main looper before show is called.
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(TmUnlockRwEvent.show(activity))
            // The paid event is posted after the show, so the looper is idled again before reading
            // paid.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(listOf("tm_unlock_rw admob-int"), paid)
        } finally {
            // Only the scenes added here are removed; any others stay registered.
            AdSceneRegistry.scenes.removeAll(scene.toSet())
            AdProviderRegistry.providers.run { clear(); addAll(providers) }
            AdMapProvider.paidListener = reporter
        }
    }
}
