/*
 * Lets code look up a placement's native renderer and its view-ids factory by oid. Both maps hold
 * the same three oids, each paired with the values that placement object declares.
 */
package analytics.sd

import nativead.NativeAdRenderer
import nativead2.AdViewIdsFactory

object EventRegistry {

    val styleByEvent: Map<String, NativeAdRenderer> = mapOf(
        MineSdNaEvent.oid to MineSdNaEvent.naParam,
        SdDetailNaEvent.oid to SdDetailNaEvent.naParam,
        SdApplyBaEvent.oid to SdApplyBaEvent.applyParam,
    )

    val paramsByEvent: Map<String, AdViewIdsFactory> = mapOf(
        MineSdNaEvent.oid to MineSdNaEvent.naSizeParam,
        SdDetailNaEvent.oid to SdDetailNaEvent.naSizeParam,
        SdApplyBaEvent.oid to SdApplyBaEvent.applySizeParam,
    )
}
