/*
 * Shows one wallpaper as a card thumbnail with a small badge image. create inflates
 * more_wallpaper_item and checks that both child views exist before building a CardImageBinding.
 * bindWallpaper loads the thumbnail with Glide and sets or clears the badge. WallpaperListAdapter
 * creates these holders for WallpaperItem rows and calls bindWallpaper on each bind.
 */
package wallpaper2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.bralerix.widget.RatioImageView
import com.ikeyboard.theme.cool.dark.girl.R
import com.bralerix.data.model.wallpaper.Wallpaper
import eq.BuiltInWallpaper
import app.binding.CardImageBinding

class WallpaperViewHolder(
    val binding: CardImageBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bindWallpaper(wallpaper: Wallpaper) {
        // Built-in wallpapers load a drawable chosen from resources instead of a URL, and they
        // show no badge.
        if (wallpaper.isInternalWallpaper) {
            Glide.with(binding.ratioImage)
                .load(BuiltInWallpaper.drawableId(binding.ratioImage.resources))
                .into(binding.ratioImage)
            // The badge is cleared because a recycled holder may still show one from an earlier
            // wallpaper.
            binding.imageView.setImageDrawable(null)
        } else {
            // The placeholder colour fills the image while the remote thumbnail loads.
            Glide.with(itemView.context)
                .load(wallpaper.thumbUrl)
                .placeholder(R.color.wallpaper_feed_placeholder)
                .into(binding.ratioImage)

            // Type badge: 1 live, 2 4D, 3 gravity.
            when (wallpaper.type) {
                1 -> binding.imageView.setImageResource(R.drawable.ic_wallpaper_type_live)
                2 -> binding.imageView.setImageResource(R.drawable.ic_wallpaper_type_4d)
                3 -> binding.imageView.setImageResource(R.drawable.ic_wallpaper_type_gravity)
                else -> binding.imageView.setImageDrawable(null)
            }
        }
    }

    companion object {
        val factory get() = this

        fun create(parent: ViewGroup): WallpaperViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.more_wallpaper_item, parent, false)
            // missingId records which view is being checked, so the exception names the first one
            // absent: ivMark if it is missing, otherwise previewIV.
            var missingId = R.id.ivMark
            val imageView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivMark)
            if (imageView != null) {
                missingId = R.id.previewIV
                val ratioImage = ViewBindings.findChildViewById<RatioImageView>(view, R.id.previewIV)
                if (ratioImage != null) {
                    // The inflated root must be a CardView, or this cast throws.
                    val binding = CardImageBinding(view as CardView, imageView, ratioImage)
                    return WallpaperViewHolder(binding)
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
}
