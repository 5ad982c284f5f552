package app.state

/** This module's native layouts under the names NativeAdViewFactories reads. */
object AdLayoutRegistry {
    val renderers get() = StateRegistry.primaryStateMap

    val viewIdsFactories get() = StateRegistry.secondaryStateMap
}
