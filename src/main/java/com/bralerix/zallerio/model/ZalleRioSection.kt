package com.bralerix.zallerio.model

import androidx.annotation.Keep

/** One category of the cool-font store: its key, its title and its fonts. */
@Keep
data class ZalleRioSection(
    val key: String?,
    val title: String?,
    val items: List<ZalleRioApiItem>?
)
