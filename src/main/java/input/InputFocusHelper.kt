package input

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/** The tryout screen's text field and the keyboard typing into it. */
object InputFocusHelper {

    /** Whether the field has the focus, so the keyboard is up for it. */
    fun isEditReady(activity: Activity, editText: EditText): Boolean = !activity.isFinishing && editText.hasFocus()

    /** Closes the keyboard before the screen goes. */
    fun clear(activity: Activity) {
        val focused = activity.currentFocus ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(focused.windowToken, 0)
        focused.clearFocus()
    }
}
