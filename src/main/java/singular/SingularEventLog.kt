package singular

import android.os.Bundle

/**
 * Builds a log line from the event name, value and params; any null part prints as "null".
 */
class SingularEventLog(private val eventName: String?, private val eventValue: String?, private val params: Bundle?) :
    () -> String {
    override fun invoke(): String {
        return "$eventName $eventValue $params"
    }
}
