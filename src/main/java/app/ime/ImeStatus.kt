package app.ime

import android.content.Context
import android.provider.Settings
import android.view.inputmethod.InputMethodManager

/** Whether this app's keyboard is enabled in the system settings, and whether it is the one in use. */
object ImeStatus {
    @JvmStatic
    fun isEnabled(context: Context, imm: InputMethodManager?): Boolean =
        imm?.enabledInputMethodList?.any { it.packageName == context.packageName } == true

    @JvmStatic
    fun isActivated(context: Context, imm: InputMethodManager?): Boolean {
        val current = Settings.Secure.getString(context.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD)
        return current != null && current.startsWith(context.packageName + "/")
    }
}
