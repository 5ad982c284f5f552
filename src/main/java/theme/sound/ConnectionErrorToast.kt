package theme.sound

import android.widget.Toast
import appcontext.AppContextHolder
import com.ikeyboard.theme.cool.dark.girl.R

// Shows a network error toast when a data error is reported
val ConnectionErrorToast: (Boolean) -> Unit = { dataError ->
    if (dataError) {
        // A false flag shows nothing; each true report shows a new short toast.
        Toast.makeText(
            AppContextHolder.getInstance().getContext(),
            R.string.connection_error_network,
            Toast.LENGTH_SHORT
        ).show()
    }
}
