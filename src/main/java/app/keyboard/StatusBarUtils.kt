/*
 * Styles an activity's status and navigation bars through one ImmersionBar chain, either with a
 * caller's color int or with the status_bar color resource. Both methods ask for dark icons and
 * automatic dark-mode switching, and both swallow any Exception thrown while styling.
 */
package app.keyboard

import android.app.Activity
import androidx.annotation.ColorInt
import com.gyf.immersionbar.ImmersionBar
import com.ikeyboard.theme.cool.dark.girl.R

object StatusBarUtils {

    /**
     * 设置状态栏颜色
     * @param color 设置状态栏颜色
     */
    @JvmStatic
    fun setStatusBarColor(activity: Activity, @ColorInt  color: Int) {
        try {
            ImmersionBar
                .with(activity)
                .barColorInt(color)
                .statusBarColorInt(color)
                .navigationBarColorInt(color)
                .statusBarDarkFont(true, 0.2f)
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .autoNavigationBarDarkModeEnable(true, 0.2f)
                .autoDarkModeEnable(true)
                .navigationBarEnable(true)
                .init()
        } catch (e: Exception) {
        }
    }

    /**
     * 重设状态栏
     */
    @JvmStatic
    fun setDefaultStatusBar(activity: Activity) {
        // Same chain as setStatusBarColor, but it takes colors from a resource id instead of a
        // color int.
        try {
            ImmersionBar
                .with(activity)
                .barColor(R.color.status_bar)
                .statusBarColor(R.color.status_bar)
                .navigationBarColor(R.color.status_bar)
                .statusBarDarkFont(true, 0.2f)
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .autoNavigationBarDarkModeEnable(true, 0.2f)
                .autoDarkModeEnable(true)
                .navigationBarEnable(true)
                .init()
        } catch (e: Exception) {
        }
    }


}
