/*
 * A process-wide singleton that resolves services by class and caches them by class name in front
 * of a ServiceProvider. Callers must assign both cache and service, which start out null; while
 * the cache is null, every lookup goes to the provider.
 */
package service.locator

import services.ServiceProvider

class ServiceLocator internal constructor() {

    var cache: HashMap<String, Any?>? = null
    var service: ServiceProvider? = null

    companion object {

        val instance: ServiceLocator by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ServiceLocator() }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getService(clazz: Class<T>): T? {
        val name = clazz.name
        var cacheService = cache?.get(name)

        if (cacheService != null) {
            // Unchecked cast: if a value of another type is stored under this name, the failure
            // shows up where the caller uses the result.
            return cacheService as T
        }
        try {
            cacheService = service?.provide(clazz)
            if (cacheService == null) {
                return null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        try {
            cache?.put(name, cacheService)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return cacheService as T
    }
}
