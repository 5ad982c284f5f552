package app.ui.clicks

import android.view.View

/** Sets the click handler, ignoring further clicks in the activity for one second. */
fun View.bindClick(handler: View.OnClickListener) {
    setOnClickListener(SingleClickListener(this, null, null, handler))
}

/** The same, for the screens that call it through an object. */
object ClickListeners {
    @JvmStatic
    fun bindClick(view: View, block: View.OnClickListener) = view.bindClick(block)
}
