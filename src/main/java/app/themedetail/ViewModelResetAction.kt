/*
 * Reloads the screen by calling fetchTheme again. With a blank themeKey, this only raises loading.
 */
package app.themedetail

import com.bralerix.ui.themes.detail.style2.ThemeDetailStyle2Activity

class ViewModelResetAction(private val activity: ThemeDetailStyle2Activity) : () -> Unit {

    override fun invoke(): Unit {
        activity.getViewModel().fetchTheme()

    }

}
