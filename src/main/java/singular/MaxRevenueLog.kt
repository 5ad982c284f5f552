package singular

/**
 * Builds, only when invoked, a MAX revenue log line from the result's string form.
 */
class MaxRevenueLog(private val result: nn.b_2) : () -> String {
    override fun invoke(): String {
        return "revenueMAX $result"
    }
}
