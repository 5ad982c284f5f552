package viewext

import android.view.View
import app.util.viewmodel.DebouncedClickListener

/** Runs the action on a click, dropping repeated clicks within a second. */
fun View.clicks(action: () -> Unit) {
    setOnClickListener(DebouncedClickListener { action() })
}
