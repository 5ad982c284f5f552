package ads

import ad.AdManager
import android.content.Context

/** The name the consent flow starts the ad SDKs by, once the user has agreed. */
object AdsInitializer {
    @JvmStatic
    fun initialize(context: Context) = AdManager.initialize(context)
}
