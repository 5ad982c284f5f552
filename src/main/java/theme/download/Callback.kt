/*
 * Declares a callback type with a single run method taking no arguments and returning nothing.
 */
package theme.download

public interface Callback {
    public fun run()
}
