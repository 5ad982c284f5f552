/*
 * Maps the oid of five native placements to the renderer and view-ids factory that each placement
 * declares, so one oid looks up both parameters. An oid not listed returns null from either map.
 */
package analytics

import nativead.NativeAdRenderer
import nativead2.AdViewIdsFactory

object EventParamRegistry {

     val firstParamMap = mapOf<String, NativeAdRenderer>(
        TaDetailNabEvent.Tertiary.oid to TaDetailNabEvent.Tertiary.sourceParam,
        TaFeedNaEvent.Tertiary.oid to TaFeedNaEvent.Tertiary.sourceParam,
        MineTaNaEvent.Primary.oid to MineTaNaEvent.Primary.sourceParam,
        TaPreviewNabEvent.Primary.oid to TaPreviewNabEvent.Primary.sourceParam,
        TaUnlockNaEvent.Tertiary.oid to TaUnlockNaEvent.Tertiary.sourceParam,
    )

     /**
      * Uses the same five keys as firstParamMap, so an entry added or removed there needs the
      * matching change here.
      */
     val secondParamMap = mapOf<String, AdViewIdsFactory>(
        TaDetailNabEvent.Tertiary.oid to TaDetailNabEvent.Tertiary.stateParam,
        TaFeedNaEvent.Tertiary.oid to TaFeedNaEvent.Tertiary.stateParam,
        MineTaNaEvent.Primary.oid to MineTaNaEvent.Primary.stateParam,
        TaPreviewNabEvent.Primary.oid to TaPreviewNabEvent.Primary.stateParam,
        TaUnlockNaEvent.Tertiary.oid to TaUnlockNaEvent.Tertiary.stateParam,
    )
}
