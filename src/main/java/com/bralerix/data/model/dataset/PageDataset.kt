package com.bralerix.data.model.dataset

import com.google.gson.annotations.SerializedName
import com.kika.kikaguide.moduleBussiness.Lock

/**
 * A page of a data set (its category sections) or one section's page of resources; offset is where
 * the next page starts.
 */
data class PageDataset(
    val offset: Int = 0,
    val sections: List<PageSectionItem>? = null
)

/** One category: its key, its title and the resources it lists. */
data class PageSectionItem(
    val key: String? = null,
    val title: String? = null,
    val items: List<PageResourceItem>? = null
)

/**
 * One resource as a list shows it: a theme or a wallpaper card. type is the wallpaper kind (0
 * static, 1 video, 2 parallax, 3 gravity).
 */
data class PageResourceItem(
    val key: String? = null,
    val title: String? = null,
    val icon: String? = null,
    val preview: String? = null,
    @SerializedName("pkg_name") val pkgName: String? = null,
    val type: Int = 0,
    val lock: Lock? = null
)
