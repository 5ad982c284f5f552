package app.setup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.inputmethod.InputMethodManager

/** The two setup steps: enable the keyboard in the system settings, then choose it. */
object UniKeyboard {
    @JvmStatic
    fun enableInput(activity: Activity) {
        activity.startActivity(Intent(Settings.ACTION_INPUT_METHOD_SETTINGS))
    }

    @JvmStatic
    fun switchInput(activity: Activity) {
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showInputMethodPicker()
    }
}
