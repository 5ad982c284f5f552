/*
 * A single app-wide coroutine scope that runs on the main dispatcher under a SupervisorJob.
 */
package app.remoteconfig

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * DefaultCoroutineScope is a singleton CoroutineScope
 */
internal object DefaultCoroutineScope : CoroutineScope {
    val instance: DefaultCoroutineScope get() = this

    /**
     * The getter builds a new SupervisorJob on every read, so launches through this scope share no
     * parent job.
     */
    override val coroutineContext: CoroutineContext
        get() = SupervisorJob() + Dispatchers.Main
}
