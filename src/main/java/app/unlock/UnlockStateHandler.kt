/*
 * True hides the unlock button and shows the loading bar and unlock container; false calls the
 * dialog's showUnlockState instead.
 */
package app.unlock

import app.keyboard.MiscUtils

internal class UnlockStateHandler(private val dialog: UnlockDialogFragment) : (Boolean) -> Unit {
    override fun invoke(state: Boolean) {
        if (state) {
            MiscUtils.hide(dialog.binding.btnUnlock)
            MiscUtils.show(dialog.binding.loadingBar)
            MiscUtils.show(dialog.binding.flUnlock)
        } else {
            dialog.showUnlockState()
        }
    }
}
