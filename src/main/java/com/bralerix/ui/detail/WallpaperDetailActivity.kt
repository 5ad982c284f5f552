package com.bralerix.ui.detail

import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import com.applovin.impl.a.a.b.a.d_2
import com.bralerix.ui.result.WallpaperResultActivity
import com.ikeyboard.theme.cool.dark.girl.R

/** The wallpaper detail list under the name the click dispatch (d_2 kind 6, back) uses: the result page. */
class WallpaperDetailActivity : WallpaperResultActivity() {
    /** The page name its AppLuck reward is reported under. */
    @JvmField
    val pageName = "wallpaper_detail"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityCompat.requireViewById<View>(this, R.id.resultBack).setOnClickListener(d_2(this, 6))
    }

    /** The list page shows no unlock buttons, so a reward has none to hide. */
    fun hideActionButtons() = Unit

    /** The debug line for an AppLuck result, built only when logged. */
    class RequestResultLogger(private val requestCode: Int, private val isSuccess: Boolean) : () -> Any {
        override fun invoke() = "request code = $requestCode, isSuccess = $isSuccess"
    }
}
