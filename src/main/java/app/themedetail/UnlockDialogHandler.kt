/*
 * On each click, creates a new unlock dialog, stores it in the activity's unlockDialog field, and
 * then shows it with the fragment manager under the tag "UnlockDialog".
 */
package app.themedetail

import android.view.View
import com.bralerix.ui.themes.detail.ThemeUnlockDialogFragment
import com.bralerix.ui.themes.detail.style2.ThemeDetailStyle2Activity

internal class UnlockDialogHandler(private val activity: ThemeDetailStyle2Activity) : kotlin.jvm.functions.Function1<View, Unit> {

    override fun invoke(view: View): Unit {
        val dialog = ThemeUnlockDialogFragment.newUnlockInstance()
        activity.unlockDialog = dialog
        dialog.show(activity.supportFragmentManager, "UnlockDialog")
    }

}
