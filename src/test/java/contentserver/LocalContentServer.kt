package contentserver

import app.wallpaper.source.RemoteServices
import org.junit.rules.ExternalResource

/** The content-server stand-in for one test class: started on a free port, with the app pointed at it. */
class LocalContentServer : ExternalResource() {
    private lateinit var server: ContentServer

    fun baseUrl(): String = server.baseUrl()

    override fun before() {
        server = ContentServer.start(0)
        RemoteServices.baseUrl = server.baseUrl()
    }

    override fun after() = server.stop()
}
