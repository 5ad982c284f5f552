package theme.create

/**
 * onComplete passes no result or error, only that the work finished.
 */
interface ThemeCallback {

    fun onComplete()

}
