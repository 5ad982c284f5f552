package theme.create

/**
 * onComplete passes no result or error, only that the work finished.
 */
interface ThemeCallback {

    fun onComplete()

    /** A dialog of the screen was acted on; the screen puts its status bar back. */
    fun onDialogAction()

}
