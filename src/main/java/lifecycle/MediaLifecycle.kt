package lifecycle

/**
 * Three lifecycle callbacks; callers decide when start, stop and release run.
 */
interface MediaLifecycle<T> {

    fun release()

    fun start()

    fun stop()
}
