package singular

import com.kk.adpack.max.model.MaxAdResult

/**
 * Builds, only when invoked, a log line naming the MAX ad unit whose revenue report failed.
 */
class MaxRevenueFailedLog(private val result: MaxAdResult) : () -> String {
    override fun invoke(): String {
        return "revenueMAX ${result.adUnitId} failed"
    }
}
