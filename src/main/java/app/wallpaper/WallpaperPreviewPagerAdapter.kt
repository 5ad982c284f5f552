/*
 * A three-page adapter that previews one wallpaper. Every page shows the wallpaper, or the
 * built-in wallpaper when there is none, in secondImage. Each page also loads a per-page resource
 * into firstImage. Holders are built from wallpaper_detail_item by hand.
 */
package app.wallpaper

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.DoubleImageBinding
import com.bumptech.glide.Glide
import com.ikeyboard.theme.cool.dark.girl.R
import com.bralerix.data.model.wallpaper.Wallpaper
import eq.BuiltInWallpaper

class WallpaperPreviewPagerAdapter(private val wallpaper: Wallpaper?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val previewHolder = holder as PreviewViewHolder
        // Page 0 gets 0 as its resource id, page 1 gets preview_desktop and page 2 gets
        // preview_lockscreen.
        val res = when (position) {
            1 -> R.drawable.preview_desktop
            2 -> R.drawable.preview_lockscreen
            else -> 0
        }
        val context = previewHolder.itemView.context
        // With no wallpaper, secondImage gets the built-in wallpaper instead of the content and thumb
        // URLs.
        if (wallpaper != null) {
            // The thumbUrl request shows first and the full content image replaces it. The
            // placeholder drawable shows until either one arrives, and the result is
            // center-cropped.
            Glide.with(context)
                .load(wallpaper.content.imageUrl)
                .thumbnail(Glide.with(context).load(wallpaper.thumbUrl))
                .placeholder(R.drawable.promotion_keyboard_placeholder)
                .centerCrop()
                .into(previewHolder.binding.secondImage)
        } else {
            // Loads the drawable id that BuiltInWallpaper picks from the resources, with no
            // placeholder or crop.
            Glide.with(context)
                .load(BuiltInWallpaper.drawableId(context.resources))
                .into(previewHolder.binding.secondImage)
        }
        Glide.with(context)
            .load(res)
            .into(previewHolder.binding.firstImage)
    }

    /**
     * Views are looked up in order sceneIV, then wallpaperIV, and the first one not found is named
     * in the exception.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.wallpaper_detail_item, parent, false)
        // id of the first child view that could not be found
        var missingId = R.id.sceneIV
        val sceneView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.sceneIV)
        if (sceneView != null) {
            missingId = R.id.wallpaperIV
            val wallpaperView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.wallpaperIV)
            if (wallpaperView != null) {
                return PreviewViewHolder(
                    DoubleImageBinding(view as FrameLayout, sceneView, wallpaperView)
                )
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The count stays 3 whether the wallpaper is null or not.
     */
    override fun getItemCount(): Int = 3

    /**
     * Only holds the binding; all loading happens in onBindViewHolder.
     */
    class PreviewViewHolder(val binding: DoubleImageBinding) :
        RecyclerView.ViewHolder(binding.root)
}
