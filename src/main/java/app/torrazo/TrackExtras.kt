package app.torrazo

import com.bralerix.plugin.track.TrackSpec
import fj.logEvent

/** Reports the DIY page's save click with the given spec once the tab extras are in it. */
class TrackExtras(private val spec: TrackSpec) : (TrackSpec) -> Unit {
    override fun invoke(withExtras: TrackSpec) = logEvent(TorraZoTracker.PAGE_NAME, "save_click", spec)
}
