package splash

/**
 * Advances the splash progress by one step, then schedules the splash to finish
 * after the time the remaining steps would take at the current interval.
 */
class ProgressTicker(private val splashFragment: SplashFragment) : () -> Unit {
    override fun invoke() {
        splashFragment.incrementProgress()
        // For example, an interval of 70 ms at progress 40 gives 70 × (100 − 40 + 5) = 4550 ms.
        splashFragment.handler.postDelayed({ splashFragment.finishWhenReady() }, splashFragment.progressIntervalMs * (100 - splashFragment.progress + 5))
    }
}
