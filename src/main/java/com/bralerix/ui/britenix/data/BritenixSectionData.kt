package com.bralerix.ui.britenix.data

/** One category's page of packs; offset is where the next page starts. */
data class BritenixSectionData(
    val offset: Int = 0,
    val sections: List<BritenixSection>? = null
)

data class BritenixSection(
    val key: String? = null,
    val title: String? = null,
    val items: List<BritenixResData>? = null
)
