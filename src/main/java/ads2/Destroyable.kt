/*
 * Contract for objects that free their resources when destroy is called.
 */
package ads2

interface Destroyable {
    fun destroy()
}
