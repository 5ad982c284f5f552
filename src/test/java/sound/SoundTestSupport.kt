package sound

import android.os.Looper
import app.wallpaper.source.RemoteServices
import contentserver.ContentServer
import org.robolectric.Shadows.shadowOf
import service.dispatch.ServiceManager

/** The content-server stand-in for the sound tests, and a wait that keeps the main looper running. */
object SoundTestSupport {
    private var server: ContentServer? = null

    fun startServer(): ContentServer = (server ?: ContentServer.start(0).also { server = it }).also {
        RemoteServices.baseUrl = it.baseUrl()
    }

    /** One Application per test here (one per process in the app): drops the settings service kept from an earlier test. */
    fun freshSettings() {
        (ServiceManager::class.java.getDeclaredField("services").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
