package app.util.viewmodel

import androidx.lifecycle.Observer

/**
 * An [Observer] for [Event]s, simplifying the pattern of checking if the [Event]'s content has
 * already been handled.
 *
 * [handler] is *only* called if the [Event]'s contents has not been handled.
 */
 class EventObserver<T>(private val handler: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(value: Event<T>) {
        // Marked handled before the handler runs, so a throwing handler never gets it again.
        val content = if (value.handled) {
            null
        } else {
            value.handled = true
            value.content
        }
        // Null content is never passed to the handler, even on first delivery.
        content?.let {
            handler(it)
        }
    }
}
