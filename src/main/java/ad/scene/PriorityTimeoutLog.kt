/*
 * Builds a log message for the oid only when invoked.
 */
package ad.scene

class PriorityTimeoutLog(private val oid: String) : () -> String {
	override fun invoke(): String {
		return "$oid priority first timeout"
	}
}
