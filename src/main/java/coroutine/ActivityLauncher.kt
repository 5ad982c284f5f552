package coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/** The app-wide coroutine scope, on the main thread, for loads that outlive a screen. */
object ActivityLauncher {
    private val appScope = MainScope()

    @JvmStatic
    fun scope(): CoroutineScope = appScope
}
