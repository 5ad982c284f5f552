/*
 * A single-method test on a value, which Kotlin callers can write as a lambda because it is a fun
 * interface.
 */
package filters

fun interface Predicate<T> {
    fun apply(value: T): Boolean
}
