package adtrack

import android.util.Log

/** Logs an ad placement that failed to load. */
object AdErrorTracker {
    fun report(oid: String, errorMsg: String) {
        Log.w("AdError", "$oid: $errorMsg")
    }
}
