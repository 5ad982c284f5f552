package com.kk.adpack.max.model

import com.applovin.mediation.MaxAd

/** What revenue reporting needs from a paid MAX ad. */
class MaxAdResult(
    val adUnitId: String,
    val networkName: String?,
    val formatLabel: String,
    val revenue: Double,
) {
    companion object {
        @JvmStatic
        fun parse(ad: MaxAd) = MaxAdResult(ad.adUnitId, ad.networkName, ad.format.label, ad.revenue)
    }
}
