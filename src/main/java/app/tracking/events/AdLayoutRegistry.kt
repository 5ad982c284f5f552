package app.tracking.events

/** This module's native layouts under the names NativeAdViewFactories reads. */
object AdLayoutRegistry {
    val renderers get() = EventRegistry.detailTrackers

    val viewIdsFactories get() = EventRegistry.applyTrackers
}
