package com.bralerix.data.model.dataset

import com.kika.kikaguide.moduleBussiness.Lock

/**
 * One wallpaper looked up by key. type: 0 static, 1 video, 2 parallax (4D), 3 gravity; content
 * holds what that type needs.
 */
data class ResourceWallpaperData(
    val key: String? = null,
    val title: String? = null,
    val icon: String? = null,
    val preview: String? = null,
    val type: Int = 0,
    val lock: Lock? = null,
    val content: WallpaperContentData? = null
)

data class WallpaperContentData(
    val imageUrl: String? = null,
    val videoUrl: String? = null,
    val parallax: WallpaperLayersData? = null,
    val gravity: WallpaperLayersData? = null
)

/** Layered images of a parallax or gravity wallpaper over a background colour. */
data class WallpaperLayersData(
    val bgColor: String? = null,
    val elements: List<WallpaperElementData>? = null
)

data class WallpaperElementData(
    val url: String? = null,
    val tx: Float = 0f,
    val ty: Float = 0f
)
