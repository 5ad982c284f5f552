/*
 * Adapter that shows each sticker pack as a row of preview images, with a framed last slot and an
 * overflow count. createItemViewHolder looks up every required child of item_top_sticker and
 * throws, naming the first missing id, if any is absent. bindItem sizes the row at 6 slots in wide
 * layout and 4 otherwise, loads preview URLs with Glide and forwards taps on the row to
 * onItemClick.
 */
package sticker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.RatioImageGridBinding
import app.loading.BaseLoadingAdapter
import com.bumptech.glide.Glide
import com.ikeyboard.theme.cool.dark.girl.R
import com.bralerix.ui.list.StickerResViewItem
import com.bralerix.widget.RatioFrameLayout
import com.bralerix.widget.RatioImageView
import extensions.gone
import settings.ServiceSettings

internal class StickerAdapter(
    val onItemClick: (StickerResViewItem) -> Unit
) : BaseLoadingAdapter<StickerResViewItem>(R.layout.item_top_sticker, R.drawable.bg_shape_top_sticker_item, 2) {

    override fun createItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_top_sticker, parent, false)
        // Id of the first required child that is missing, reported if binding fails.
        var missingId = R.id.flContainer
        val flContainer = ViewBindings.findChildViewById<RatioFrameLayout>(view, R.id.flContainer)
        if (flContainer != null) {
            missingId = R.id.ivPreview
            val ivPreview = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivPreview)
            if (ivPreview != null) {
                missingId = R.id.ivPreview1
                val ivPreview1 = ViewBindings.findChildViewById<RatioImageView>(view, R.id.ivPreview1)
                if (ivPreview1 != null) {
                    missingId = R.id.ivPreview2
                    val ivPreview2 = ViewBindings.findChildViewById<RatioImageView>(view, R.id.ivPreview2)
                    if (ivPreview2 != null) {
                        missingId = R.id.ivPreview3
                        val ivPreview3 = ViewBindings.findChildViewById<RatioImageView>(view, R.id.ivPreview3)
                        if (ivPreview3 != null) {
                            missingId = R.id.ivPreview4
                            val ivPreview4 = ViewBindings.findChildViewById<RatioImageView>(view, R.id.ivPreview4)
                            if (ivPreview4 != null) {
                                missingId = R.id.ivPreview5
                                val ivPreview5 = ViewBindings.findChildViewById<RatioImageView>(view, R.id.ivPreview5)
                                if (ivPreview5 != null) {
                                    missingId = R.id.tvCount
                                    val tvCount = ViewBindings.findChildViewById<TextView>(view, R.id.tvCount)
                                    if (tvCount != null) {
                                        // The root is cast to LinearLayout, so a layout whose root
                                        // is another view type fails here with a
                                        // ClassCastException rather than the missing-view message.
                                        val binding = RatioImageGridBinding(
                                            view as LinearLayout, flContainer, ivPreview, ivPreview1, ivPreview2,
                                            ivPreview3, ivPreview4, ivPreview5, tvCount
                                        )
                                        return StickerViewHolder(binding)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returned null. Each nested step updates missingId before its
        // lookup, so it names the first absent child; if ivPreview3 is missing, the message names
        // ivPreview3.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is StickerViewHolder) {
            val viewItem = this.items[position]
            val stickerConfigs = viewItem.res.stickerContent?.stickerConfigs.orEmpty()
            // The last slot is the framed icon, so stickerLength - 1 plain previews can show: 5 in
            // wide layout, 3 otherwise.
            val stickerLength = if (ServiceSettings.isWideLayout()) 6 else 4
            val previewArray = arrayListOf(holder.binding.imageOne, holder.binding.imageTwo, holder.binding.imageThree,
                holder.binding.imageFour, holder.binding.imageFive)
            
            // With stickerLength 4, indexes 3 and 4 are gone and indexes 0 to 2 show an image when
            // a config exists. An index with no config is INVISIBLE, keeping row spacing. With 6,
            // no index reaches 5, so all five can show.
            repeat(5) { index ->
                val imageView = previewArray[index]
                when {
                    index >= stickerLength - 1 -> {
                        imageView.gone()
                    }
                    stickerConfigs.size > index -> {
                        imageView.let {
                            Glide.with(it).load(stickerConfigs[index].url).into(it)
                            it.visibility = View.VISIBLE
                        }
                    }
                    else -> {
                        imageView.visibility = View.INVISIBLE
                    }
                }
            }
            
            val stickerCount = stickerConfigs.size
            // The frame shows only when the pack fills every slot; a 4-slot row with 3 stickers
            // leaves it invisible.
            holder.binding.frame.visibility = if (stickerCount >= stickerLength) View.VISIBLE else View.INVISIBLE
            
            if (stickerCount >= stickerLength) {
                // Stickers beyond the slots are counted: 9 stickers in a 4-slot row gives "+5",
                // while exactly 4 hides the caption.
                if (stickerCount > stickerLength) {
                    holder.binding.caption.visibility = View.VISIBLE
                    holder.binding.caption.text = "+${stickerCount - stickerLength}"
                } else {
                    holder.binding.caption.gone()
                }
                holder.binding.icon.visibility = View.VISIBLE
                // The framed icon shows the sticker right after the last plain preview (index 3 or
                // 5). That index exists because stickerCount >= stickerLength here.
                Glide.with(holder.binding.icon).load(stickerConfigs[stickerLength - 1].url).into(holder.binding.icon)
            }
            
            // The listener captures this position's item, so a rebind replaces it with the new
            // item.
            holder.binding.root.setOnClickListener { onItemClick(viewItem) }
        }
    }
}
