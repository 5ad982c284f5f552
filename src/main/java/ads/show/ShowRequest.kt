package ads.show

import android.app.Activity
import android.view.ViewGroup
import app.ads.events.AdEventLogger
import java.lang.ref.WeakReference

/** A container waiting for oid's next loaded ad; activity and container are held weakly. */
class ShowRequest(
    val oid: String,
    activity: Activity,
    container: ViewGroup,
    val logger: AdEventLogger?,
) {
    val activityRef = WeakReference(activity)
    val containerRef = WeakReference(container)
}
