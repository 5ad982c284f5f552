package app.analytics

import com.bralerix.plugin.manager.App
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger as j_2

object AnalyticsHolder {
    @JvmField
    var appEventsLogger: j_2? = null

    /** Facebook's app-events logger; made once the Facebook SDK has been initialized, null before. */
    @JvmStatic
    val logger: j_2?
        get() {
            if (appEventsLogger == null && FacebookSdk.isInitialized()) {
                appEventsLogger = j_2.newLogger(App.getContext())
            }
            return appEventsLogger
        }
}
