/*
 * Shows a short network connection error toast through the app-wide context when it gets true;
 * false does nothing.
 */
package app.zallerio

import android.widget.Toast
import appcontext.AppContextHolder
import com.ikeyboard.theme.cool.dark.girl.R

val ZalleRioDataErrorObserver = fun (it: Boolean) {
    if (it) {
        Toast.makeText(
            AppContextHolder.getInstance().getContext(),
            R.string.connection_error_network,
            Toast.LENGTH_SHORT
        ).show()
    }
}
