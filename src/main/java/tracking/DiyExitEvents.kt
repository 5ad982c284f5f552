package tracking

import app.torrazo.TorraZoTracker
import com.bralerix.plugin.track.TrackSpec
import fj.EventTracker

/** Leaving the DIY editor: diy_theme_page "exit", with how the user left (exit_type). */
private fun logExit(spec: TrackSpec, type: String) {
    spec.putExtra("exit_type", type)
    EventTracker.logEvent(TorraZoTracker.PAGE_NAME, "exit", spec)
}

/** Left with no unsaved change. */
object ExitDirect : (TrackSpec) -> Unit {
    override fun invoke(spec: TrackSpec) = logExit(spec, "direct")
}

/** Confirmed leaving in the "leave without saving?" dialog. */
object ExitConfirm : (TrackSpec) -> Unit {
    override fun invoke(spec: TrackSpec) = logExit(spec, "confirm")
}

/** Stayed, from the "leave without saving?" dialog. */
object ExitCancel : (TrackSpec) -> Unit {
    override fun invoke(spec: TrackSpec) = logExit(spec, "cancel")
}
