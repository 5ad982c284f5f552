package singular

/**
 * Builds, only when invoked, an AdMob revenue log line from the result's string form.
 */
class AdMobRevenueLog(private val result: nn.b_2) : () -> String {
    override fun invoke(): String {
        return "revenueAdMob $result"
    }
}
