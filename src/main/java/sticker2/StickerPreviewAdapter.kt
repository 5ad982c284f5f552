/*
 * Supplies pages for a looping pager of sticker previews. Creating a page inflates a frame layout,
 * looks up its single preview image and wraps both in a binding held by a view holder. Binding a
 * page loads the element's URL into that image through Glide, with a placeholder, and routes
 * clicks on the whole frame to one shared callback.
 */
package sticker2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.banner.LoopPagerAdapter
import app.binding.ImageFrameBinding
import com.bumptech.glide.Glide
import com.ikeyboard.theme.cool.dark.girl.R
import com.bralerix.data.model.ResStickerElement

class StickerPreviewAdapter : LoopPagerAdapter<ResStickerElement, RecyclerView.ViewHolder>() {

    var clickListener: (() -> Unit)? = null

    override fun createItemView(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_sticker_preview_res, parent, false)
        val image = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivPreview)
        // Fails fast with the resource name when the layout lacks the preview image, rather than
        // binding a null view.
        if (image == null) {
            val resourceName = view.resources.getResourceName(R.id.ivPreview)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val binding = ImageFrameBinding(view as FrameLayout, image)
        return StickerViewHolder(binding)
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, data: ResStickerElement) {
        (holder as? StickerViewHolder)?.let {
            // The listener is captured at bind time
            val listener = clickListener
            Glide.with(it.binding.image)
                .load(data.url)
                .placeholder(R.drawable.bg_sticker_pre_placeholder)
                .into(it.binding.image)

            // A page bound before clickListener was set keeps a null listener and ignores clicks
            // until it is bound again.
            it.binding.root.setOnClickListener {
                listener?.invoke()
            }
        }
    }

    /**
     * Keeps the binding so bindItem can reach the image and root view without further lookups.
     */
    class StickerViewHolder(val binding: ImageFrameBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val VIEW_TYPE = 0
        }
    }
}
