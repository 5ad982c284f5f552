package singular

/**
 * Builds, only when invoked, a log line carrying the token passed for uninstall tracking.
 */
class UninstallTokenLog(private val token: String) : () -> String {
    override fun invoke(): String {
        return "trackUninstall fcmDeviceToken $token"
    }
}
