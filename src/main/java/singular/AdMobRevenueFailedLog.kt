package singular

/**
 * Builds, only when invoked, a log line naming the AdMob ad unit whose revenue report failed.
 */
class AdMobRevenueFailedLog(private val adUnitId: String) : () -> String {
    override fun invoke(): String {
        return "revenueAdMob $adUnitId failed"
    }
}
