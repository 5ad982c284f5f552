package elvirio

import com.kk.adpack.config.AdUnit

/**
 * Decides whether a loaded ad unit may show while other units are still loading.
 */
interface AdDisplayGate {
    fun shouldDisplay(loadedAdUnit: AdUnit, loadingAdUnits: MutableList<AdUnit>): Boolean

    fun restartTimer()
}
