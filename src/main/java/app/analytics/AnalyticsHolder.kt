package app.analytics

import com.bralerix.plugin.manager.App
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger

object AnalyticsHolder {
    @JvmField
    var appEventsLogger: AppEventsLogger? = null

    /** Facebook's app-events logger; made once the Facebook SDK has been initialized, null before. */
    @JvmStatic
    val logger: AppEventsLogger?
        get() {
            if (appEventsLogger == null && FacebookSdk.isInitialized()) {
                appEventsLogger = AppEventsLogger.newLogger(App.getContext())
            }
            return appEventsLogger
        }
}
