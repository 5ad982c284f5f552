package theme.tracking

/** This module's native layouts under the names NativeAdViewFactories reads. */
object AdLayoutRegistry {
    val renderers get() = TrackingMaps.detailEvents

    val viewIdsFactories get() = TrackingMaps.applyEvents
}
