/*
 * Shows a download percentage on the dialog's progress bar and label; values outside 0..100 are
 * dropped.
 */
package app.unlock

internal class UnlockProgressHandler(private val dialog: UnlockDialogFragment) : (Int) -> Unit {
    override fun invoke(value: Int) {
        if (value in 0..100) {
            dialog.binding.progressBar.setProgress(value)
            dialog.binding.tvProgress.setText("$value%")
        }
    }
}
