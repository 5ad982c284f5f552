package analytics.sd

/** This module's native layouts under the names NativeAdViewFactories reads. */
object AdLayoutRegistry {
    val renderers get() = EventRegistry.styleByEvent

    val viewIdsFactories get() = EventRegistry.paramsByEvent
}
