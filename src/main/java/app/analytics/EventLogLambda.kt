/*
 * Zero-argument lambda that renders a name, type and bundle as one string.
 */
package app.analytics

import android.os.Bundle

class EventLogLambda(val name: String?, val type: String, val bundle: Bundle): () -> Any? {
    override fun invoke(): String = "$name $type $bundle"
}
