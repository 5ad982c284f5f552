package com.quaberia.diy.theme.res.model

import com.kika.kikaguide.moduleBussiness.Lock

/**
 * A page of DIY resources (backgrounds, button styles, button effects): sections with their items
 * inline; offset is where the next page starts.
 */
data class DiyResourceApiData(
    val offset: Int = 0,
    val sections: List<DiyResourceSection>? = null
)

data class DiyResourceSection(
    val key: String? = null,
    val title: String? = null,
    val items: List<DiyResourceItem>? = null
)

/** One DIY resource; content.url is the image or the zip to fetch. */
data class DiyResourceItem(
    val key: String? = null,
    val title: String? = null,
    val icon: String? = null,
    val lock: Lock? = null,
    val content: DiyItemContent? = null
)

data class DiyItemContent(
    val url: String? = null,
    val type: Int = 0
)
