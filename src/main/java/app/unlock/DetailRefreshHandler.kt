/*
 * Ignores its Unit argument and has the fragment call showDownloadSuccess.
 */
package app.unlock

import com.bralerix.ui.themes.detail.ThemeUnlockDialogFragment

internal class DetailRefreshHandler(private val fragment: ThemeUnlockDialogFragment) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        fragment.showDownloadSuccess()
    }
}
