/*
 * Passes each received Int, unchanged, to the dialog's updateState.
 */
package app.unlock

internal class UnlockProgressValueHandler(private val dialog: UnlockDialogFragment) : (Int) -> Unit {
    override fun invoke(value: Int) {
        dialog.updateState(value)
    }
}
