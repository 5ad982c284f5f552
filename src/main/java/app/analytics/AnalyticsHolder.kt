package app.analytics

import com.facebook.appevents.j_2

object AnalyticsHolder {
    @JvmField
    var appEventsLogger: j_2? = null
}
