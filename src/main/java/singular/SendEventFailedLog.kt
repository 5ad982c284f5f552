package singular

/**
 * Builds, only when invoked, the log line for a custom event that failed to send.
 */
class SendEventFailedLog(private val eventName: String) : () -> String {
    override fun invoke(): String {
        return "Singular send custom event failed: $eventName"
    }
}
