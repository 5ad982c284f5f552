package sync

import android.util.Log
import logging.AdLogConfig

/** Marks that the ad config has been checked against Remote Config since the app started. */
object RemoteUpdateSync {
    @Volatile
    var synced = false
        private set

    fun sync(done: Boolean) {
        synced = done
        if (AdLogConfig.enabled) Log.i(AdLogConfig.tag, "remote ad config synced: $done")
    }
}
