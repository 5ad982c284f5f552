/*
 * Opens the activity's preview when invoked with true; false does nothing.
 */
package theme.create

import com.quaberia.diy.theme.create.CreateThemeActivity

class ThemeCreatedCallback(private val activity: CreateThemeActivity) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        if (success) {
            activity.showPreview()
        }
    }

}
