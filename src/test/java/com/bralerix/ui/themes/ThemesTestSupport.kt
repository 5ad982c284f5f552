package com.bralerix.ui.themes

import ad.NativeAdViewFactories
import ad.provider.AdProviderRegistry
import ad.scene.AdSceneRegistry
import adsource.SourceParser
import android.content.Context
import android.os.Looper
import android.provider.Settings
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import app.wallpaper.source.RemoteServices
import com.android.inputmethod.latin.LatinIME
import com.applovin.sdk.AppLovinSdk
import com.bralerix.service.PackThemeDownloadService
import com.kk.adpack.config.AdConfig
import com.kk.adpack.config.AdId
import com.kk.adpack.config.AdPosition
import contentserver.ContentServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The content-server stand-in, the ad stand-ins and the system pieces the theme screens use. */
object ThemesTestSupport {
    /**
     * Kept across tests so one server serves them all; nothing here stops it.
     */
    private var server: ContentServer? = null

    /**
     * A running server is reused, but baseUrl is reset each call, because other tests point
     * RemoteServices at servers of their own.
     */
    fun startServer(): ContentServer = (server ?: ContentServer.start(0).also { server = it }).also {
        RemoteServices.baseUrl = it.baseUrl()
    }

    /** Rewarded (format 11) placements that load and reward at once. */
    fun rewardedAds(vararg oids: String) {
        val app = RuntimeEnvironment.getApplication()
        AppLovinSdk.getInstance(app).initializeSdk(null)
        // Any registered providers are replaced with NativeAdViewFactories.FACTORIES, and nothing
        // here restores them.
        AdProviderRegistry.providers.run { clear(); addAll(NativeAdViewFactories.FACTORIES) }
        // Each oid becomes one placement of format 11 with a single AdId, "max-" plus the oid, at
        // priority 1; for example "tm_unlock_rw" gets "max-tm_unlock_rw".
        val positions = oids.map { AdPosition(it, 11, listOf(listOf(AdId(value = "max-$it", priority = 1)))) }
        // Inserted at index 0, so these scenes come before any already in the list.
        AdSceneRegistry.scenes.addAll(0, SourceParser.parse(AdConfig(1, positions)))
    }

    /** The user has enabled the app's keyboard and picked it. */
    fun enableKeyboard() {
        val app = RuntimeEnvironment.getApplication()
        val imm = app.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Both the shadow's enabled list and DEFAULT_INPUT_METHOD are set, the latter as
        // "package/class" of LatinIME.
        shadowOf(imm).setEnabledInputMethodInfoList(listOf(InputMethodInfo(app.packageName, LatinIME::class.java.name, "keyboard", null)))
        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, "${app.packageName}/${LatinIME::class.java.name}")
    }

    /** Runs the pack download a screen asked for, as the system starts the service. */
    fun runStartedDownload() {
        // The !! fails the test if no screen has started a service yet.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService!!
        // startCommand(0, 1) passes flags 0 and start id 1 to the service's onStartCommand.
        Robolectric.buildService(PackThemeDownloadService::class.java, intent).create().startCommand(0, 1)
    }

    /**
     * Polls the condition for up to 10 seconds, idling the main looper between checks so posted
     * work such as LiveData updates runs; the short sleep gives background threads time, and check
     * throws IllegalStateException "timed out" when the time is up.
     */
    fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
