/*
 * Global filter: once enabled is set, removeBlockedEvents deletes in place every AppEvent whose
 * name is in blockedEventNames, so callers fill the set and flip the flag beforehand.
 */
package app.events

import androidx.annotation.RestrictTo
import com.facebook.appevents.AppEvent

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object EventFilter {
    @JvmField
    val eventList = ArrayList<FilterRule>()
    @JvmField
    val blockedEventNames = HashSet<String>()
    @JvmField
    var enabled: Boolean = false

    @JvmStatic
    fun removeBlockedEvents(events: MutableList<AppEvent>) {
        if (!enabled) {
            return
        }
        val it = events.iterator()
        while (it.hasNext()) {
            val event = it.next()
            if (blockedEventNames.contains(event.name)) {
                // Removing through the iterator avoids a ConcurrentModificationException during
                // the walk.
                it.remove()
            }
        }
    }

    class FilterRule constructor(@JvmField var eventName: String, @JvmField var parameters: List<String>)
}
