package sound

import android.os.Looper
import app.wallpaper.source.RemoteServices
import contentserver.ContentServer
import org.robolectric.Shadows.shadowOf

/** The content-server stand-in for the sound tests, and a wait that keeps the main looper running. */
object SoundTestSupport {
    private var server: ContentServer? = null

    fun startServer(): ContentServer = (server ?: ContentServer.start(0).also { server = it }).also {
        RemoteServices.baseUrl = it.baseUrl()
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
