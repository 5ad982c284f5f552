/*
 * RecyclerView adapter that shows each ResStickerElement in items as a preview image, loaded by
 * Glide from its url. The caller fills the public items list directly and must notify the adapter
 * for the changes to appear. Every holder wraps a FrameImageBinding built by hand from the
 * inflated item layout.
 */
package sticker.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.binding.FrameImageBinding

import com.bumptech.glide.Glide
import com.ikeyboard.theme.cool.dark.girl.R
import com.bralerix.data.model.ResStickerElement

class StickerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = arrayListOf<ResStickerElement>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_sticker_detail_res, parent, false)
        // Throws as soon as a view is inflated if the layout lacks ivPreview, and the message
        // names the missing id.
        val imageView = ViewBindings.findChildViewById<AppCompatImageView>(itemView, R.id.ivPreview)
        if (imageView == null) {
            val resourceName = itemView.resources.getResourceName(R.id.ivPreview)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The cast throws ClassCastException if the layout root is not a FrameLayout.
        val viewBinding = FrameImageBinding(itemView as FrameLayout, imageView)
        return StickerViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is StickerViewHolder) {
            // The placeholder shows until the image loads, and Glide replaces any earlier request
            // on a recycled view.
            Glide.with(holder.binding.imageView)
                .load(item.url)
                .placeholder(R.drawable.bg_shape_sticker_placeholder)
                .into(holder.binding.imageView)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class StickerViewHolder(val binding: FrameImageBinding) : RecyclerView.ViewHolder(binding.root)
}
