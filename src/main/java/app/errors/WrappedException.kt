/*
 * Checked exception whose cause is the given throwable.
 */
package app.errors

class WrappedException(throwable: Throwable) : Exception(throwable)
