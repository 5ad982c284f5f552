package com.kk.wallpaper.pack

import android.net.Uri
import com.kk.parallax3d.model.Parallax
import com.tallatro.jbox2d.BoxElements

/**
 * What WallpaperLayout shows for a wallpaper, from local files: a picture, a video, 4D parallax
 * layers or gravity elements (the first one present wins).
 */
class WallpaperContent(
    val imageUri: Uri? = null,
    val videoUri: Uri? = null,
    val parallax: Parallax? = null,
    val boxElements: BoxElements? = null,
)
