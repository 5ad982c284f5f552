package app.ui.clicks

import android.content.Context
import com.ikeyboard.theme.cool.dark.girl.R

/** The ad configuration the app ships (res/raw/ad_config.json), used until Remote Config has a newer one. */
object ConfigStorage {
    @JvmStatic
    fun getLocalAdConfig(context: Context): String =
        context.resources.openRawResource(R.raw.ad_config).bufferedReader().use { it.readText() }
}
