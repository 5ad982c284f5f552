package ads.show

import ad.scene.AdSceneRegistry
import app.ads.events.AdEventLogger
import util.ThemeUtils

/** Fills the request's container once the load it started brings an ad. */
class ShowRequestListener(private val request: ShowRequest) : AdEventLogger {
    override fun onAdLoaded(oid: String) {
        val container = request.containerRef.get() ?: return
        if (ThemeUtils.isActivityFinishing(request.activityRef.get())) return
        AdSceneRegistry.findScene(request.oid)?.showInView(container)
    }
}
