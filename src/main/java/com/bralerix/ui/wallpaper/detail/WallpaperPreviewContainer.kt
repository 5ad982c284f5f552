package com.bralerix.ui.wallpaper.detail

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Holds a preview page's wallpaper (WallpaperLayout) and its picture, full size, one over the other. */
class WallpaperPreviewContainer(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
