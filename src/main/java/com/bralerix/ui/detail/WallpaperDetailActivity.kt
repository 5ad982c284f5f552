package com.bralerix.ui.detail

import com.bralerix.ui.result.WallpaperResultActivity

/** The wallpaper detail list under the name the click dispatch (d_2 kind 6, back) uses: the result page. */
class WallpaperDetailActivity : WallpaperResultActivity() {
    /** The page name its AppLuck reward is reported under. */
    @JvmField
    val pageName = "wallpaper_detail"

    /** The list page shows no unlock buttons, so a reward has none to hide. */
    fun hideActionButtons() = Unit

    /** The debug line for an AppLuck result, built only when logged. */
    class RequestResultLogger(private val requestCode: Int, private val isSuccess: Boolean) : () -> Any {
        override fun invoke() = "request code = $requestCode, isSuccess = $isSuccess"
    }

    companion object {
        @JvmField
        val companion: Companion = this
    }
}
