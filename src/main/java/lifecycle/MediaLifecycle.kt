/*
 * Contract for a media component that takes nullable data and is started, stopped and released.
 */
package lifecycle

interface MediaLifecycle<T> {

    fun setData(data: T?)

    fun release()

    fun start()

    fun stop()
}
