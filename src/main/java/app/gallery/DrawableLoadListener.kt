/*
 * Glide request listener that puts a loaded drawable into the holder's iconFirst view and makes
 * that view visible.
 */
package app.gallery

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class DrawableLoadListener(
    private val holder: ItemViewHolder
) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        // Returning false lets Glide run its usual failure handling on the target, and iconFirst
        // is left unchanged.
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        holder.binding.iconFirst.setImageDrawable(resource)
        holder.binding.iconFirst.visibility = View.VISIBLE
        // Returning true tells Glide the resource is handled, so Glide does not set it on the
        // target itself.
        return true
    }
}
