package singular

/**
 * Builds an init failure log line, falling back to the exception's class name when it has no
 * message.
 */
class InitFailedLog(private val error: Exception) : () -> String {
    override fun invoke(): String {
        return "Singular init failed: ${error.message ?: error.javaClass.simpleName}"
    }
}
