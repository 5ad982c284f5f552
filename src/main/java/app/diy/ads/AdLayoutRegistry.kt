package app.diy.ads

/** This module's native layouts under the names NativeAdViewFactories reads. */
object AdLayoutRegistry {
    val renderers get() = AdRegistry.adsByName

    val viewIdsFactories get() = AdRegistry.positionsByName
}
