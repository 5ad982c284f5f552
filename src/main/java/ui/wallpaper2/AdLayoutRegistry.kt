package ui.wallpaper2

/** This module's native layouts under the names NativeAdViewFactories reads. */
object AdLayoutRegistry {
    val renderers get() = WpRegistry.stateMap

    val viewIdsFactories get() = WpRegistry.valueMap
}
