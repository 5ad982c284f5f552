/*
 * Declares a contract for reporting a session by its identifier, gated by an enabled check.
 */
package app.session

interface SessionReporter {

    fun isEnabled(): Boolean

    enum class SessionType {
        CRASHLYTICS, PERFORMANCE, MATT_SAYS_HI
    }

    data class SessionDetails(
        val sessionId: String
    )

    fun reportSession(details: SessionDetails)
}
