/*
 * Ignores its Unit argument, hides the unlock-number row and the download progress view, and shows
 * the apply button.
 */
package diy.unlock

import extensions.hide
import extensions.show
import com.quaberia.diy.theme.complete.DiyUnlockDialog

class UnlockViewsHandler(private val fragment: DiyUnlockDialog) : (Unit) -> Unit {
    override fun invoke(item: Unit) {
        fragment.binding!!.llUnlockNumber.hide()
        fragment.binding!!.proDownload.root.hide()
        fragment.binding!!.btnApply.show()
    }
}
