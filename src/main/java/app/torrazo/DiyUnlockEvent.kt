package app.torrazo

import com.bralerix.plugin.track.TrackSpec
import fj.EventTracker

/** The DIY unlock sheet opened: diy_theme_page "unlock_show", with the parts picked so far. */
object DiyUnlockEvent : (TrackSpec) -> Unit {
    override fun invoke(spec: TrackSpec) {
        EventTracker.logEvent(TorraZoTracker.PAGE_NAME, "unlock_show", spec)
    }
}
