package app.torrazo

import com.bralerix.plugin.track.TrackSpec
import fj.logEvent

/** Reports the DIY save page's back click once its unlock extras are in the spec. */
object UnlockedSetMapper : (TrackSpec) -> Unit {
    @JvmField val instance = this

    override fun invoke(spec: TrackSpec) = logEvent(TorraZoTracker.PAGE_NAME, "back_click", spec)
}
