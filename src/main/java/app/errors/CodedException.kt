/*
 * Unchecked exception that carries a mutable integer code with its message.
 */
package app.errors

class CodedException(var code: Int, message: String?) : RuntimeException(message)
