/*
 * Zero-argument lambda that renders a purchase amount and bundle as a log line.
 */
package app.analytics

import android.os.Bundle

class PurchaseLogLambda(val amount: Double, val bundle: Bundle): () -> Any? {
    override fun invoke(): String = "logPurchase $amount , $bundle"
}
