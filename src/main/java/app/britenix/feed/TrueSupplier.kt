/*
 * A parameterless lambda that always returns true.
 */
package app.britenix.feed

val TrueSupplier = { true }
