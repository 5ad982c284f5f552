/*
 * Ignores its Unit argument and calls the dialog's showDownloadComplete.
 */
package app.unlock

internal class UnlockRefreshHandler(private val dialog: UnlockDialogFragment) : (Unit) -> Unit {
    override fun invoke(value: Unit) {
        dialog.showDownloadComplete()
    }
}
