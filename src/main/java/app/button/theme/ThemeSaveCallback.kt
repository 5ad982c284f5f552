/*
 * Listener interface with a single no-argument onFinished method.
 */
package app.button.theme

interface ThemeSaveCallback {
    fun onFinished()
}
