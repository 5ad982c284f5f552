/*
 * Suspends while the background view loads its theme background, then applies the result's
 * textColor to both the status bar and the toolbar.
 */
package theme.sound

import app.keyboard.StatusBarUtils
import com.bralerix.sound.ui.KeyboardSoundTryActivity
import tryout.loadThemeBackground

suspend fun parsePackThemeBar(activity: KeyboardSoundTryActivity) {
    val bgIV = activity.binding.bgIV
    val styleResult = bgIV.loadThemeBackground(null)
    StatusBarUtils.setStatusBarColor(activity, styleResult.textColor)
    activity.binding.toolbar.setBackgroundColor(styleResult.textColor)
}
