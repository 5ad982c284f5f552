package com.bralerix.ui.detail

import com.bralerix.ui.result.WallpaperResultActivity

/** The wallpaper detail list under the name the click dispatch (d_2 kind 6, back) uses: the result page. */
class WallpaperDetailActivity : WallpaperResultActivity() {
    companion object
}
