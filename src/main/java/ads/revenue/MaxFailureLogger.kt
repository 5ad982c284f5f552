/*
 * Builds a log message naming a failed MAX ad unit on demand.
 */
package ads.revenue

import com.kk.adpack.max.model.MaxAdResult

class MaxFailureLogger(private val result: MaxAdResult) : () -> Any? {
    override fun invoke(): String {
        return "revenueMAX ${result.adUnitId} failed"
    }
}
