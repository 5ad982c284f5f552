/*
 * Holds two lookup tables keyed by each event object's oid, so code holding only an oid can fetch
 * that placement's provider and its factory. Both maps list the same twelve BannerAd events in the
 * same order. Events without a provider field, such as KbUnlockBaEvent, are left out, and looking
 * them up yields null.
 */
package app.analytics.events

import nativead2.AdViewIdsFactory
import nativead.NativeAdRenderer

/**
 * Maps the oid of each native placement to its provider and to its renderer.
 */
object EventRegistry {

    /**
     * get returns null both for an unlisted oid and for a listed null value; if two events shared
     * an oid, mapOf would keep only the later pair.
     */
    val eventTypes: Map<String, AdViewIdsFactory?> = mapOf(
        KbDetailNabEvent.oid to KbDetailNabEvent.provider,
        KbDetailNaEvent.oid to KbDetailNaEvent.provider,
        KbFeedNaEvent.oid to KbFeedNaEvent.provider,
        TmListNaEvent.oid to TmListNaEvent.provider,
        TmUnlockBaEvent.oid to TmUnlockBaEvent.provider,
        MineTmNaEvent.oid to MineTmNaEvent.provider,
        RetainNaEvent.oid to RetainNaEvent.provider,
        KbSetupNaEvent.oid to KbSetupNaEvent.provider,
        KbDownloadNaEvent.oid to KbDownloadNaEvent.provider,
        KbUnlockNaEvent.oid to KbUnlockNaEvent.provider,
        KbSetupNabEvent.oid to KbSetupNabEvent.provider,
        KbUnlockNabEvent.oid to KbUnlockNabEvent.provider,
    )

    val eventAdapters: Map<String, NativeAdRenderer?> = mapOf(
        KbDetailNabEvent.oid to KbDetailNabEvent.factory,
        KbDetailNaEvent.oid to KbDetailNaEvent.factory,
        KbFeedNaEvent.oid to KbFeedNaEvent.factory,
        TmListNaEvent.oid to TmListNaEvent.factory,
        TmUnlockBaEvent.oid to TmUnlockBaEvent.factory,
        MineTmNaEvent.oid to MineTmNaEvent.factory,
        RetainNaEvent.oid to RetainNaEvent.factory,
        KbSetupNaEvent.oid to KbSetupNaEvent.factory,
        KbDownloadNaEvent.oid to KbDownloadNaEvent.factory,
        KbUnlockNaEvent.oid to KbUnlockNaEvent.factory,
        KbSetupNabEvent.oid to KbSetupNabEvent.factory,
        KbUnlockNabEvent.oid to KbUnlockNabEvent.factory,
    )
}
