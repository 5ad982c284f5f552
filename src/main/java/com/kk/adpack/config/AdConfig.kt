package com.kk.adpack.config

/**
 * The ad configuration (Remote Config key ad_config, or the local copy the app ships), read by Gson
 * with snake_case keys: {"version": 3, "ad_positions": [{"oid": ..., "format": ..., "ads": [[...]]}]}.
 */
data class AdConfig(
    val version: Int? = null,
    val adPositions: List<AdPosition?>? = null,
) {
    companion object {
        @JvmField
        val EMPTY = AdConfig(0, emptyList())
    }
}

/**
 * One placement (oid). ads holds the waterfall levels, highest first; cache is how many loaded ads
 * the scene keeps, timeout how long a top-priority ad is waited for before a lower one is reported.
 * delegate names another oid whose cache this one shows; fallback names oids tried in turn.
 */
data class AdPosition(
    val oid: String? = null,
    val format: Int? = null,
    val ads: List<List<AdId?>?>? = null,
    val cache: Int? = null,
    val scene: Boolean? = null,
    val scatter: Boolean? = null,
    val timeout: Long? = null,
    val refill: Boolean? = null,
    val enable: Boolean? = null,
    val delegate: String? = null,
    val fallback: List<String>? = null,
)

/** One ad unit id as written in the configuration; format and source may be left to the position. */
data class AdId(
    val format: Int? = null,
    val value: String = "",
    val priority: Int = 0,
    val source: String? = null,
)

/**
 * An ad unit ready to load: source "AdMob" or "MAX" picks the provider, format the loader
 * (0 interstitial, 1 rewarded, 2 rewarded interstitial, 3 app open, 4 native, 6 banner, 7 MREC).
 */
data class AdUnit(
    val format: Int,
    val value: String,
    val priority: Int,
    val source: String,
    val refill: Boolean = false,
)
