package elvirio

import com.kk.adpack.config.AdUnit

/**
 * Decides whether a loaded ad unit may show while other units are still loading.
 */
interface AdDisplayGate {
    fun shouldDisplay(loadedAdUnit: AdUnit, loadingAdUnits: MutableList<AdUnit>): Boolean = canDisplay(loadedAdUnit, loadingAdUnits)

    fun restartTimer() {}

    /** The decision a gate without a timer makes (MiscUtils' never blocks); by default it allows. */
    fun canDisplay(loadedAdUnit: AdUnit, loadingAdUnits: List<AdUnit>): Boolean = true
}
