package tracking

import android.os.Bundle

/** Where EventTracker sends each event once it has added the shared fields. */
interface EventClient {
    fun send(category: String?, action: String?, label: String?, bundle: Bundle?)
}
