package app.ui.clicks

import android.view.View

/** Runs onClick on a tap, dropping taps that come within intervalMs of the last one run. */
fun View.setDebouncedClick(intervalMs: Long, onClick: () -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - last > intervalMs) {
            last = now
            onClick()
        }
    }
}

/** A tap handler that ignores repeated taps within half a second. */
fun View.bindThrottled(onClick: () -> Unit) = setDebouncedClick(500, onClick)
