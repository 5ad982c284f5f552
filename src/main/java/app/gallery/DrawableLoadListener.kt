package app.gallery

import android.graphics.drawable.Drawable
import android.view.View
import f1.r_2
import s1.g_2

class DrawableLoadListener(
    private val holder: ItemViewHolder
) : g_2<Drawable> {
    override fun b(e: r_2?) {
    }

    /**
     * Shows the loaded drawable, makes the button visible, and always returns true.
     */
    override fun a(resource: Drawable): Boolean {
        holder.binding.ivButton.setImageDrawable(resource)
        holder.binding.ivButton.visibility = View.VISIBLE
        return true
    }
}
