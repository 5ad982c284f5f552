package com.bralerix.data.model

import com.bralerix.data.model.wallpaper.Wallpaper

/** A wallpaper cell of a wallpaper grid. */
class WallpaperItem(val wallpaper: Wallpaper) : Item

/** The card of the wallpaper built into the app. */
object InternalWallpaperItem : Item

/** The "applied" row of a result page; onClick is its button's action. */
class ApplySucceedItem(val onClick: () -> Unit) : Item

/** The loading row at the end of a paged grid, shown while isLoading. */
class LoadingViewItem(val isLoading: Boolean) : Item
