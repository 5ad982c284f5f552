/*
 * Suspending wrapper that asks ConfigStore to refresh, passing false.
 */
package app.button.theme

import app.config.ConfigStore

class BindObservesCoroutine {
    suspend fun bindObserves() {
        ConfigStore.refresh(false)
    }
}
