/*
 * Decides whether a loaded ad may show: it may once the timeout has passed since restartTimer, or
 * sooner if no loading unit has equal or higher priority. restartTimer also schedules
 * expiredCallback on the main looper, and a yes decision cancels it.
 */
package elvirio

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.kk.adpack.config.AdUnit

class TimedAdDisplayGate(private val timeoutMillis: Long) : AdDisplayGate {
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Stays zero until restartTimer runs, so until then the elapsed time is counted from boot.
     */
    private var lastLoadTime: Long = 0
    var expiredCallback: (() -> Unit)? = null
    private val expireRunnable = Runnable { expiredCallback?.invoke() }
    override fun restartTimer() {
        lastLoadTime = SystemClock.elapsedRealtime()
        handler.removeCallbacks(expireRunnable)
        handler.postDelayed(expireRunnable, timeoutMillis)
    }

    override fun shouldDisplay(loadedAdUnit: AdUnit, loadingAdUnits: MutableList<AdUnit>): Boolean {
        val now = SystemClock.elapsedRealtime()
        val timeout = (now - lastLoadTime) >= timeoutMillis
        // Before the timeout, only display when every still-loading unit has a strictly lower priority
        val priorityHighEnough = loadingAdUnits.isEmpty() || run {
            // With a loaded priority of 5, loading units at 3 and 4 allow display, but one at 5
            // blocks it.
            loadingAdUnits.all { it.priority < loadedAdUnit.priority }
        }
        val shouldDisplay = timeout || priorityHighEnough
        if (shouldDisplay) handler.removeCallbacks(expireRunnable)
        return shouldDisplay
    }
}
