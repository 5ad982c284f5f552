/*
 * Loads the theme background into the background image view, then paints the action bar, status
 * bar and status bar view with its text color.
 */
package tryout

import com.bralerix.ui.tryout.TryoutKeyboardActivity
import app.keyboard.StatusBarUtils.setStatusBarColor

suspend fun parseThemeActionBar(activity: TryoutKeyboardActivity) {
    val result = loadThemeBackground(activity.binding.bgIV, activity.themePackage)
    activity.binding.actionBarLayout.setBackgroundColor(result.textColor)
    setStatusBarColor(activity, result.textColor)
    activity.binding.statusBarView.setBackgroundColor(result.textColor)
}
