/*
 * Shows WallpaperManagerItem entries as cards with a Glide-loaded thumbnail, a type badge and a
 * delete icon shown on demand. Callers fill items and notify the adapter themselves. Each holder
 * gets a RemoveWallpaperFunction at creation, so a delete tap reaches onDeleteWallpaper, which
 * does nothing until a subclass overrides it. Tapping a card opens the preview only while its
 * delete icon is hidden.
 */
package ui.wallpaper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.RatioImageCardBinding2
import com.bumptech.glide.Glide
import com.bralerix.widget.RatioImageView
import com.ikeyboard.theme.cool.dark.girl.R
import com.bralerix.data.model.wallpaper.Wallpaper
import com.bralerix.data.model.wallpaper.WallpaperManagerItem

open class WallpaperAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list read by position; getItemCount reports its size.
     */
    val items = ArrayList<WallpaperManagerItem>()

    // Called with the wallpaper whose delete icon was clicked
    open fun onDeleteWallpaper(wallpaper: Wallpaper) {}

    /**
     * The cast holds because onCreateViewHolder only ever returns WallpaperViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as WallpaperViewHolder).let { viewHolder ->
            val item = items[position]
            val wallpaper = item.wallpaper

            Glide.with(viewHolder.itemView.context)
                .load(wallpaper.thumbUrl)
                .placeholder(R.color.wallpaper_feed_placeholder)
                .into(viewHolder.binding.ratioImage)

            viewHolder.binding.ivDelete.let {
                it.visibility = if (item.hasDelete) View.VISIBLE else View.GONE
                // The holder's listener is the RemoveWallpaperFunction, so this ends in
                // onDeleteWallpaper of this adapter.
                it.setOnClickListener {
                    viewHolder.clickListener.invoke(wallpaper)
                }
            }
            // Types 1 to 3 get a badge; any other value clears it so a recycled card keeps no
            // earlier badge.
            when (wallpaper.type) {
                1 -> viewHolder.binding.ivMark.setImageResource(
                    R.drawable.ic_wallpaper_type_live
                )

                2 -> viewHolder.binding.ivMark.setImageResource(
                    R.drawable.ic_wallpaper_type_4d
                )

                3 -> viewHolder.binding.ivMark.setImageResource(
                    R.drawable.ic_wallpaper_type_gravity
                )

                else -> viewHolder.binding.ivMark.setImageDrawable(null)
            }
            // The item is read when the tap happens, so a hasDelete change made in place takes
            // effect even before a rebind.
            viewHolder.itemView.setOnClickListener {
                if (!item.hasDelete) {
                    PreviewWallpaperActivity.startFromMine(
                        viewHolder.itemView.context,
                        wallpaper
                    )
                }
            }
        }
    }

    /**
     * Builds the binding by hand, checking the three child views in turn; missingId tracks the
     * first absent one so the exception names it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val removeFunction = RemoveWallpaperFunction(this)
        val view = LayoutInflater.from(parent.context).inflate(R.layout.manager_wallpaper_item, parent, false)
        var missingId = R.id.ivDelete
        val ivDelete = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivDelete)
        if (ivDelete != null) {
            missingId = R.id.ivMark
            val ivMark = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivMark)
            if (ivMark != null) {
                missingId = R.id.previewIV
                val previewIV = ViewBindings.findChildViewById<RatioImageView>(view, R.id.previewIV)
                if (previewIV != null) {
                    // The layout root must be a CardView, or this cast throws.
                    val binding = RatioImageCardBinding2(view as CardView, ivDelete, ivMark, previewIV)
                    return WallpaperViewHolder(binding, removeFunction)
                }
            }
        }
        // Reached only when one of the required child views was not found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getItemCount(): Int = items.size
}
