package com.bralerix.ui.wallpaper.detail

/**
 * The debug line of an AppLuck reward result on WallpaperDetailNewActivity, under the name the
 * activity result dispatch (o_2, case 21) imports.
 */
class `WallpaperDetailNewActivity$g`(private val request: Int, private val rewarded: Boolean) : () -> String {
    override fun invoke() = "appluck reward result: request=$request rewarded=$rewarded"
}
