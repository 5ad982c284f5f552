/*
 * Shows stickers in a RecyclerView. Each row inflates a rounded image view, loads the sticker's
 * preview picture with Glide, and attaches a long-click listener that carries the full image URL
 * and the row position. Callers fill the public items list and must notify the adapter themselves,
 * because nothing here calls notify.
 */
package app.sticker.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.ikeyboard.theme.cool.dark.girl.R
import com.bralerix.model.Sticker2
import com.bralerix.widget.RoundedRatioImageView
import stickers.Listener

class StickerAdapter(
    val callback: Listener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items: ArrayList<Sticker2> = ArrayList()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val stickerViewHolder = holder as StickerViewHolder
        val sticker = items[position]
        // Clearing first cancels any load still pending from the row this holder showed before, so
        // a recycled view cannot receive a stale picture.
        Glide.with(stickerViewHolder.image.context).clear(stickerViewHolder.image)
        // Resetting here means a row without a usable preview keeps no listener from its earlier
        // binding.
        stickerViewHolder.itemView.setOnLongClickListener(null)
        sticker.image?.also { image ->
            val url = image.validPreview
            // When the preview URL is null or blank, the row stays empty and gets no long-click
            // action.
            if (!url.isNullOrBlank()) {
                Glide.with(stickerViewHolder.image.context)
                    .load(url)
                    .apply(
                        RequestOptions()
                        .placeholder(R.color.item_default_background)
                        .error(R.color.item_default_background)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                    )
                    .into(stickerViewHolder.image)
                // The long-click gets the full url, not the preview URL used for display, and this
                // value may be null.
                val imageUrl = sticker.image?.url
                stickerViewHolder.itemView.setOnLongClickListener(
                    StickerLongClickListener(
                        this,
                        imageUrl,
                        position
                    )
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return StickerViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_view_sticker2_content_item, parent, false)
        )
    }

    inner class StickerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: RoundedRatioImageView = itemView.findViewById<RoundedRatioImageView>(R.id.image)!!
    }
}
