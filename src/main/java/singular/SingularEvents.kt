package singular

import android.util.Log
import debug.DebugConfig

/**
 * Never throws: any Exception ends in a log line only when debug is on.
 */
fun trackCustomEvent(eventName: String) {
    try {
        // Hand the event to the SDK; its runtime errors are reported back to the SDK
        try {
            if (nn.a_2.d()) {
                if (!on.m0_2.h(eventName)) {
                    nn.a_2.b.d(eventName, null)
                }
            }
        } catch (e: RuntimeException) {
            nn.a_2.e(e)
        }

        // Reached even when the inner call was skipped or caught a RuntimeException.
        if (DebugConfig.enabled) Log.d("SingularReporter", "Singular custom event sent: $eventName")
    } catch (e: Exception) {
        if (DebugConfig.enabled) Log.d("SingularReporter", "Singular send custom event failed: $eventName")
    }
}
