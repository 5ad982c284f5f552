/*
 * Ignores the toggled value and asks the dialog to apply the unlock on every call.
 */
package diy.unlock

import com.quaberia.diy.theme.complete.DiyUnlockDialog

class ToggleCallbackHandler(private val fragment: DiyUnlockDialog) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        fragment.applyUnlock()
    }
}
