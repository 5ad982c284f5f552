/*
 * Shows a short network connection error toast through the app-wide context when given true; false
 * does nothing.
 */
package app.button.theme

import android.widget.Toast
import com.ikeyboard.theme.cool.dark.girl.R
import appcontext.AppContextHolder

object ConnectionErrorToaster : (Boolean) -> Unit {

    override fun invoke(dataError: Boolean) {
        if (dataError) {
            Toast.makeText(
                AppContextHolder.getInstance().getContext(),
                R.string.connection_error_network,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
