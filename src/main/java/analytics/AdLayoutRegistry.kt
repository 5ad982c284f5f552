package analytics

/** This module's native layouts under the names NativeAdViewFactories reads. */
object AdLayoutRegistry {
    val renderers get() = EventParamRegistry.firstParamMap

    val viewIdsFactories get() = EventParamRegistry.secondParamMap
}
