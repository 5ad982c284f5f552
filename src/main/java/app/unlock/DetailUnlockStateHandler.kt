/*
 * Switches the fragment's unlock area on a Boolean: true hides the unlock button and shows the
 * loading bar and unlock container, while false calls showLoadingState.
 */
package app.unlock

import app.keyboard.MiscUtils
import com.bralerix.ui.themes.detail.ThemeUnlockDialogFragment

internal class DetailUnlockStateHandler(private val fragment: ThemeUnlockDialogFragment) : (Boolean) -> Unit {
    override fun invoke(state: Boolean) {
        if (state) {
            MiscUtils.hide(fragment.binding.btnUnlock)
            MiscUtils.show(fragment.binding.loadingBar)
            MiscUtils.show(fragment.binding.flUnlock)
        } else {
            fragment.showLoadingState()
        }
    }
}
