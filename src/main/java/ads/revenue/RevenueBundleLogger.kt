/*
 * Builds a revenue log message from a possibly null bundle.
 */
package ads.revenue

import android.os.Bundle

class RevenueBundleLogger(private val bundle: Bundle?) : () -> Any? {
    override fun invoke(): String {
        return "revenueMAX $bundle"
    }
}
