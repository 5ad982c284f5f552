package com.bralerix.ui.themes

import ad.NativeAdViewFactories
import ad.provider.AdProviderRegistry
import ad.scene.AdSceneRegistry
import adsource.SourceParser
import android.content.Intent
import android.os.Looper
import app.unlock.ApplyState
import app.wallpaper.source.RemoteServices
import com.applovin.sdk.AppLovinSdk
import com.bralerix.service.PackThemeDownloadService
import com.bralerix.ui.themes.detail.style2.ThemeDetailStyle2Activity
import com.kk.adpack.config.AdConfig
import com.kk.adpack.config.AdId
import com.kk.adpack.config.AdPosition
import contentserver.ContentServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import theme.ThemeManager
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ThemeDetailStyle2Test {

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Runs the pack download the page asked for, as the system would start the service. */
    private fun runStartedDownload() {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService!!
        Robolectric.buildService(PackThemeDownloadService::class.java, intent).create().startCommand(0, 1)
    }

    @Test
    fun lockedThemeIsUnlockedByTheRewardedAdThenDownloadedAndApplied() {
        val app = RuntimeEnvironment.getApplication()
        AppLovinSdk.getInstance(app).initializeSdk(null)
        AdProviderRegistry.providers.run { clear(); addAll(NativeAdViewFactories.FACTORIES) }
        AdSceneRegistry.scenes.addAll(
            SourceParser.parse(AdConfig(1, listOf(AdPosition("tm_unlock_rw", 11, listOf(listOf(AdId(value = "max-tm_unlock_rw", priority = 1)))))))
        )
        val activity = Robolectric.buildActivity(
            ThemeDetailStyle2Activity::class.java,
            Intent(app, ThemeDetailStyle2Activity::class.java).putExtra("key", "theme_orange")
        ).setup().get()
        val vm = activity.getViewModel()
        waitUntil { vm.applyStateLiveData.value != null }

        // The locked theme and the recommended themes (the category less this one, kept even).
        assertEquals("Sunset", activity.binding.tvTitle.text.toString())
        assertEquals(ApplyState.REWARD_UNLOCK, vm.applyStateLiveData.value)
        assertEquals("Unlock", activity.binding.tvAction.text.toString())
        assertEquals(6, activity.binding.rvRecommend.adapter!!.itemCount)

        // Unlock opens the dialog; its button plays the rewarded ad, whose reward starts the download.
        activity.binding.tvAction.performClick()
        waitUntil { activity.unlockDialog?.isResumed == true }
        activity.unlockDialog!!.binding.btnUnlock.performClick()
        waitUntil { vm.applyStateLiveData.value == ApplyState.DOWNLOADING }
        runStartedDownload()
        waitUntil { vm.applyStateLiveData.value == ApplyState.APPLY }

        val pack = File(app.filesDir, "pack_theme/theme.pack.orange")
        assertTrue(File(pack, "res/colors.xml").isFile)
        assertEquals("Apply", activity.binding.tvAction.text.toString())
        assertEquals("Theme downloaded", activity.unlockDialog!!.binding.tvStatus.text.toString())

        // Apply makes the pack the keyboard's theme.
        activity.binding.tvAction.performClick()
        waitUntil { vm.applyStateLiveData.value == ApplyState.APPLIED }
        assertEquals("theme.pack.orange", ThemeManager.Holder.INSTANCE.getCurrentTheme(app).packageName)
    }

    companion object {
        private lateinit var server: ContentServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = ContentServer.start(0)
            RemoteServices.baseUrl = server.baseUrl()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }
}
