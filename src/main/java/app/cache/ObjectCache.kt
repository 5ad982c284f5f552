/*
 * Process-wide concurrent map keyed by string, whose get casts stored values unchecked, so a wrong
 * type fails only where the value is used.
 */
package app.cache

import java.util.concurrent.ConcurrentHashMap

object ObjectCache {
    @JvmField val cache = ConcurrentHashMap<String, Any>()

    @Suppress("UNCHECKED_CAST") fun <T> get(key: String): T? = cache[key] as T?
}
