/*
 * Forwards each Int it receives, unchanged, to the fragment's updateForType.
 */
package app.unlock

import com.bralerix.ui.themes.detail.ThemeUnlockDialogFragment

internal class DetailProgressValueHandler(private val fragment: ThemeUnlockDialogFragment) : (Int) -> Unit {
    override fun invoke(value: Int) {
        fragment.updateForType(value)
    }
}
