/*
 * Zero-argument lambda that renders an event name and bundle as text.
 */
package app.analytics

import android.os.Bundle

class BundleLogLambda(val event: String, val bundle: Bundle): () -> Any? {
    override fun invoke(): String = "$event $bundle"
}
