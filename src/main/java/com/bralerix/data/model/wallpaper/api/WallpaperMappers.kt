/*
 * Maps the server's page answers and lookup answers onto Wallpaper. Null keys and titles become
 * empty strings, and null lists become empty ones, so the resulting wallpapers carry no nulls in
 * those fields.
 */
package com.bralerix.data.model.wallpaper.api

import com.bralerix.data.model.dataset.PageDataset
import com.bralerix.data.model.dataset.PageResourceItem
import com.bralerix.data.model.dataset.ResourceWallpaperData
import com.bralerix.data.model.dataset.WallpaperLayersData
import com.bralerix.data.model.wallpaper.State
import com.bralerix.data.model.wallpaper.Wallpaper
import com.bralerix.data.model.wallpaper.WallpaperData
import com.bralerix.data.model.wallpaper.WallpaperSection
import com.kika.kikaguide.moduleBussiness.Lock

// The server's answers turned into wallpapers: any lock type but 0 means locked (status 2).

private fun Lock?.toState() = State(if ((this?.type ?: 0) != 0) 2 else 1)

/**
 * The server layers carry only a url and offsets. Density and circle keep their defaults of 1 and
 * false, and a null url becomes an empty string.
 */
private fun WallpaperLayersData.toLayers() = Wallpaper.Layers(
    bgColor,
    elements.orEmpty().map { Wallpaper.Layer(it.url.orEmpty(), it.tx, it.ty) }
)

/**
 * A list card has only its preview as an image, so its content is never live. thumbUrl falls back
 * to preview when icon is null.
 */
fun PageResourceItem.toWallpaper() = Wallpaper(
    key = key.orEmpty(),
    title = title.orEmpty(),
    type = type,
    thumbUrl = icon ?: preview,
    content = Wallpaper.Content(imageUrl = preview),
    state = lock.toState()
)

/**
 * With content null, imageUrl falls back to preview and the live fields stay null, so the
 * wallpaper is a static picture. A lock of type 1 gives State(2, 0), which isLocked reports as
 * locked.
 */
fun ResourceWallpaperData.toWallpaper() = Wallpaper(
    key = key.orEmpty(),
    title = title.orEmpty(),
    type = type,
    thumbUrl = icon ?: preview,
    content = Wallpaper.Content(
        imageUrl = content?.imageUrl ?: preview,
        videoUrl = content?.videoUrl,
        parallax = content?.parallax?.toLayers(),
        gravity = content?.gravity?.toLayers()
    ),
    state = lock.toState()
)

fun PageDataset.toWallpaperData() = WallpaperData(
    sections.orEmpty().map { section ->
        WallpaperSection(
            section.key.orEmpty(),
            section.title.orEmpty(),
            section.items.orEmpty().map { it.toWallpaper() }
        )
    }
)
