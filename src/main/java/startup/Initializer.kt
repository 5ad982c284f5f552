package startup

import ads.AdsInitializer
import appcontext.AppContextHolder
import r7.f

/**
 * Start-up work done once a process: the ad SDKs start at once when Google consent given on an
 * earlier run lets the app request ads (on a first run the consent check starts them).
 */
class Initializer private constructor() {
    private var done = false

    fun initialize() {
        if (done) return
        done = true
        val context = AppContextHolder.getInstance().getContext()
        if (f.a(context).canRequestAds()) {
            AdsInitializer.initialize(context)
        }
    }

    companion object {
        private val instance = Initializer()

        @JvmStatic
        fun getInstance(): Initializer = instance
    }
}
