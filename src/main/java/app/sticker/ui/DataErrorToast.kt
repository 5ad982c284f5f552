/*
 * Shows a short network-connection error toast through the application context when called with
 * true; false does nothing.
 */
package app.sticker.ui

import android.widget.Toast
import com.ikeyboard.theme.cool.dark.girl.R
import appcontext.AppContextHolder

internal object DataErrorToast : (Boolean) -> Unit {
    override fun invoke(dataError: Boolean) {
        if (dataError) Toast.makeText(
            AppContextHolder.instance.context, R.string.connection_error_network,
            Toast.LENGTH_SHORT
        ).show()
    }

}
