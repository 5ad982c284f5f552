package eq

import android.content.res.Resources
import com.ikeyboard.theme.cool.dark.girl.R

/** The wallpaper built into the app: the drawable the first wallpaper tab and the preview show. */
object BuiltInWallpaper {
    @JvmStatic
    fun drawableId(resources: Resources): Int = R.drawable.wallpaper_default
}
