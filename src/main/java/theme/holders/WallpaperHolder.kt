/*
 * Holder for the built-in wallpaper row. The Factory inflates the layout and checks applyTV,
 * previewLayout and wallpaperIV in that order, building a RippleItemBinding or throwing with the
 * first missing id. On construction the holder loads the built-in wallpaper drawable into the icon
 * and makes the ripple text open the wallpaper selection screen.
 */
package theme.holders

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import android.view.ViewGroup
import app.binding.RippleItemBinding
import com.bumptech.glide.Glide
import com.ikeyboard.theme.cool.dark.girl.R
import com.bralerix.plugin.view.RippleTextView
import eq.BuiltInWallpaper

class WallpaperHolder(
    binding: RippleItemBinding,
) : RecyclerView.ViewHolder(binding.root) {

    init {
        val context = itemView.context
        // Glide loads the drawable id that BuiltInWallpaper.drawableId returns for these
        // resources; this runs once per holder, when it is created, not on each bind.
        Glide.with(context)
            .load(BuiltInWallpaper.drawableId(itemView.resources))
            .into(binding.icon)

        binding.rippleText.setOnClickListener(::onApplyClicked)
    }

    private fun onApplyClicked(view: View) {
        // Launches InternalWallpaperSelectActivity from the clicked view's context.
        view.context.startActivity(Intent(view.context, InternalWallpaperSelectActivity::class.java))
    }

    class Factory {
        fun create(parent: ViewGroup): WallpaperHolder {
            val root = LayoutInflater.from(parent.context)
                .inflate(R.layout.internal_wallpaper_item, parent, false)
            // Bind the item views, remembering which id is missing
            var id = R.id.applyTV
            val applyTV = ViewBindings.findChildViewById<RippleTextView>(root, R.id.applyTV)
            if (applyTV != null) {
                id = R.id.previewLayout
                val previewLayout = ViewBindings.findChildViewById<FrameLayout>(root, R.id.previewLayout)
                if (previewLayout != null) {
                    id = R.id.wallpaperIV
                    val wallpaperIV = ViewBindings.findChildViewById<ImageView>(root, R.id.wallpaperIV)
                    if (wallpaperIV != null) {
                        val binding = RippleItemBinding(root as RelativeLayout, applyTV, previewLayout, wallpaperIV)
                        return WallpaperHolder(binding)
                    }
                }
            }
            // Example: applyTV and previewLayout found but wallpaperIV missing leaves id at
            // wallpaperIV, which the exception message then names.
            val resourceName = root.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    companion object {
        val FACTORY = Factory()
    }

}
