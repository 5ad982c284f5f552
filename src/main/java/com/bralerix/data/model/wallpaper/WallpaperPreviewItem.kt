package com.bralerix.data.model.wallpaper

import com.bralerix.data.model.Item

/** The head row of a wallpaper's detail list: its previews (alone, home, lock screen) and Apply/Unlock. */
class WallpaperPreviewItem(val wallpaper: Wallpaper?) : Item
