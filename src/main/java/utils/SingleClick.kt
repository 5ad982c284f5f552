package utils

import android.view.View
import app.ui.clicks.SingleClickListener

/** Runs block on a click, ignoring further clicks in the activity for one second. */
fun View.setOnSingleClickListener(block: (View) -> Unit) {
    setOnClickListener(SingleClickListener(this, null, null) { block(it) })
}
