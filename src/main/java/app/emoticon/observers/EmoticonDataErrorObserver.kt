/*
 * Shows a short toast with the network connection error text through the app-wide context when it
 * receives true; false does nothing.
 */
package app.emoticon.observers

import android.widget.Toast
import appcontext.AppContextHolder
import com.ikeyboard.theme.cool.dark.girl.R

val EmoticonDataErrorObserver = fun (it: Boolean) {
    if (it) {
        Toast.makeText(
            AppContextHolder.getInstance().getContext(),
            R.string.connection_error_network,
            Toast.LENGTH_SHORT
        ).show()
    }
}
