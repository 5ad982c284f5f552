package ime

import android.content.Context
import android.view.inputmethod.InputMethodManager
import appcontext.AppContextHolder

/** The system's input method manager, for screens that talk to it. */
class ImeManager private constructor() {
    val inputMethodManager: InputMethodManager?
        get() = AppContextHolder.getInstance().context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

    companion object {
        @JvmField
        val instance = ImeManager()
    }
}
