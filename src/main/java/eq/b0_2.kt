package eq

import android.content.res.Resources
import com.ikeyboard.theme.cool.dark.girl.R

/** The wallpaper built into the app: the drawable the first wallpaper tab and the preview show. */
object b0_2 {
    @JvmStatic
    fun y(resources: Resources): Int = R.drawable.wallpaper_default
}
