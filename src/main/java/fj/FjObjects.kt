/*
 * Wraps top-level functions and extensions of the fj package in objects with @JvmStatic members,
 * so Java can call them as static methods. Each member only forwards its arguments. The pairs
 * reportEvent and report, and trackListPage and trackPage, reach the same function.
 */
package fj

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.event.params.EventTracker.EventParams
import com.bralerix.plugin.track.TrackSpec
import com.kika.kikaguide.moduleBussiness.Lock

/* The objects screens call this package's functions through. */

object EventReporter {
    @JvmStatic
    fun reportEvent(eventId: String?, eventName: String, params: EventParams) = fj.reportEvent(eventId, eventName, params)

    @JvmStatic
    fun report(eventId: String?, eventName: String, params: EventParams) = fj.reportEvent(eventId, eventName, params)
}

object EventTracker {
    @JvmStatic
    fun logEvent(eventId: String, eventName: String, spec: TrackSpec) = fj.logEvent(eventId, eventName, spec)
}

object HomeListTracker {
    @JvmStatic
    fun trackListPage(fragment: Fragment, pageName: String?) = fj.trackListPage(fragment, pageName)

    @JvmStatic
    fun trackPage(fragment: Fragment, pageName: String?) = fj.trackListPage(fragment, pageName)
}

object TrackSpecUtils {
    @JvmStatic
    fun copyFrom(spec: TrackSpec, src: TrackSpec?) = spec.copyFrom(src)

    @JvmStatic
    fun putTrackSpec(intent: Intent, spec: TrackSpec) = intent.putSpec(spec)

    @JvmStatic
    fun getSpecFromIntent(intent: Intent?) = fj.getSpecFromIntent(intent)

    @JvmStatic
    fun getLockState(lock: Lock?) = fj.getLockState(lock)

    /**
     * lockLabel must be an extension on a nullable Lock, since it is read without a safe call, so
     * a null lock is handed to it rather than failing here.
     */
    @JvmStatic
    fun getLockLabel(lock: Lock?) = lock.lockLabel

    @JvmStatic
    fun buildInstalledBundle(context: Context) = fj.buildInstalledBundle(context)

    @JvmStatic
    fun attachSpec(params: EventParams, spec: TrackSpec) = params.attachSpec(spec)
}
