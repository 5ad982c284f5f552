/*
 * Stateless singleton function with no arguments that always returns true.
 */
package app.camera

internal object TrueSupplier : () -> Any? {
    override fun invoke(): Any? {
        return true
    }
}
