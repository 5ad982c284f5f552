package app.util

import android.content.ActivityNotFoundException
import android.util.Log
import androidx.activity.result.ActivityResultLauncher

/** Launches the request; when no app on the device can take it, logs that and does nothing. */
fun <I> ActivityResultLauncher<I>.launchSafely(input: I) {
    try {
        launch(input)
    } catch (e: ActivityNotFoundException) {
        Log.w("ActivityResult", "nothing handles $input", e)
    }
}
