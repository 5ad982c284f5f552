/*
 * Routes a click by the ordinal of the current ApplyState. Ordinal 4 starts an unlock with
 * "dialog", ordinals 0, 1, 2 and 5 apply the theme, and a null or any other state is ignored.
 * Reordering the enum changes this mapping.
 */
package app.themedetail

import android.view.View
import com.bralerix.ui.themes.detail.style2.ThemeDetailStyle2Activity

internal class UnlockClickHandler(private val activity: ThemeDetailStyle2Activity) : kotlin.jvm.functions.Function1<View, Unit> {

    override fun invoke(view: View): Unit {
        val state = activity.getViewModel().applyStateLiveData.value
        when (state?.ordinal) {
            4 -> activity.startUnlock("dialog")
            0, 1, 2,
            5 -> activity.applyTheme()

            else -> {}
        }
    }

}
