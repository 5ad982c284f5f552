package services

/** Creates the service that ServiceLocator is asked for, or null when it has none. */
interface ServiceProvider {
    fun <T> provide(clazz: Class<T>): T?
}
