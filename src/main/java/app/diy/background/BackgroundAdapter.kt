/*
 * Feeds a RecyclerView with the DIY background list: each Item in the shared items list maps to a
 * view type, the type picks a holder and layout, and binding fills that holder from the item. A
 * click on any row passes the bound item to onItemClickListener. Callers fill items directly and
 * must send notify calls themselves. updateSelectedImage moves the selection flags inside items
 * and refreshes only the rows it changed.
 */
package app.diy.background

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.DiyImageViewHolderBinding
import app.binding.DiyTitleViewHolderBinding
import app.binding.RatioCardImageBinding
import com.bumptech.glide.Glide
import com.ikeyboard.theme.cool.dark.girl.R
import com.quaberia.diy.theme.res.bg.model.BackgroundActionItem
import com.quaberia.diy.theme.res.bg.model.BackgroundCurrentThemeItem
import com.quaberia.diy.theme.res.bg.model.BackgroundTitle
import com.quaberia.diy.theme.res.bg.model.DiyBackgroundItem
import com.bralerix.data.model.Item
import com.bralerix.data.model.LoadingItem
import com.bralerix.widget.RatioCardView
import sound.SoundPreviewHolder
import theme.holders.ContentHolder
import ui.holder.EmoticonItemHolder
import ui.holder.FontItemHolder
import ui.holder.StickerItemHolder
import ui.holder.ThemeItemHolder

class BackgroundAdapter(context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes. getItemViewType and onCreateViewHolder must agree on them, and each must be
     * distinct. Anything not matched as a title, action, loading or current-theme item falls to
     * TYPE_ITEM.
     */
    companion object {
        private const val TYPE_TITLE = 0
        private const val TYPE_ITEM = 2
        private const val TYPE_ACTION = 1
        private const val TYPE_LOADING = 3
        private const val TYPE_CURRENT_THEME = 4
    }

    private val inflater = LayoutInflater.from(context)

    /**
     * Backing list, changed in place by callers. Every change to it needs a matching notify call.
     */
    val items = ArrayList<Item>()

    /**
     * Receives the item bound at the clicked row. While it is null, clicks do nothing.
     */
    var onItemClickListener: ((item: Item) -> Unit)? = null

    /**
     * A DiyBackgroundItem matches none of the four checks, so it becomes TYPE_ITEM.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = items[position]) {
            is BackgroundTitle -> TYPE_TITLE
            is BackgroundActionItem -> TYPE_ACTION
            is LoadingItem -> TYPE_LOADING
            is BackgroundCurrentThemeItem -> TYPE_CURRENT_THEME
            else -> TYPE_ITEM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_TITLE -> {
                ThemeItemHolder(DiyTitleViewHolderBinding.inflate(inflater, parent))
            }
            TYPE_ACTION -> {
                // Action rows are inflated by hand rather than through a generated inflate, so the
                // required child view is checked here.
                val view = inflater.inflate(R.layout.item_diy_action_view_holder, parent, false)
                val actionImage = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivAction)
                if (actionImage == null) {
                    // Throws with the resource name of the absent id, so a broken layout fails
                    // when the holder is created rather than later at bind time.
                    val resourceName = view.resources.getResourceName(R.id.ivAction)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
                // The layout's root must be a RatioCardView. Any other root makes this cast throw
                // ClassCastException.
                StickerItemHolder(RatioCardImageBinding(view as RatioCardView, actionImage))
            }
            TYPE_LOADING -> {
                // Loading rows come from the holder factory and get nothing in onBindViewHolder
                // except the click listener.
                ContentHolder.FACTORY.create(parent)
            }
            TYPE_CURRENT_THEME -> {
                EmoticonItemHolder(DiyImageViewHolderBinding.inflate(inflater, parent))
            }
            else -> {
                FontItemHolder(DiyImageViewHolderBinding.inflate(inflater, parent))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder as? ThemeItemHolder)?.apply {
            val title = item as? BackgroundTitle
            binding.titleText.text = title?.text
        } ?: (holder as? StickerItemHolder)?.apply {
            val action = item as? BackgroundActionItem
            // type 0 opens the gallery, anything else the camera
            if (action?.type == 0) {
                binding.image.setImageResource(R.drawable.ic_diy_image_gallery)
            } else {
                binding.image.setImageResource(R.drawable.ic_diy_image_camera)
            }
        } ?: (holder as? FontItemHolder)?.apply {
            val data = item as? DiyBackgroundItem
            data?.let {
                // The thumbnail loads asynchronously. The same placeholder color shows while it
                // loads and also when loading fails.
                Glide.with(binding.rootView.context)
                    .load(it.thumbUrl)
                    .placeholder(R.color.diy_item_res_place_holder)
                    .error(R.color.diy_item_res_place_holder)
                    .into(binding.contentImage)
                // Both overlays are set on every bind, whether shown or hidden, because a recycled
                // holder keeps the previous row's visibility.
                binding.bgSelected.visibility = if (it.hasSelect) View.VISIBLE else View.GONE
                binding.selectedImage.visibility = if (it.hasSelect) View.VISIBLE else View.GONE
                binding.bgLoading.visibility = if (it.hasLoading) View.VISIBLE else View.GONE
                binding.loadingProgress.visibility = if (it.hasLoading) View.VISIBLE else View.GONE
            }
        } ?: (holder as? EmoticonItemHolder)?.apply {
            val data = item as? BackgroundCurrentThemeItem
            data?.let {
                val context = binding.rootView.context
                // Shows the active keyboard theme's background drawable, or no background when no
                // theme is current.
                binding.contentImage.background =
                    SoundPreviewHolder.Holder.INSTANCE.current?.getDrawable("keyboardBackground")
                binding.bgSelected.visibility = if (it.hasSelect) View.VISIBLE else View.GONE
                binding.selectedImage.visibility = if (it.hasSelect) View.VISIBLE else View.GONE
            }
        }

        // The listener captures the item bound at this moment. A later rebind replaces the
        // listener.
        holder.itemView.setOnClickListener {
            onItemClickListener?.invoke(item)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Clears every selection, then selects the DiyBackgroundItem whose resourceURL equals url,
     * stores imageLocalPath on it, and clears loading on all background and current-theme items.
     * Only the rows that lost or gained selection are refreshed. Example: with the current theme
     * selected at 3 and url b at 5, a call with b gives selectPositions [3] and
     * lastSelectedPositions [5]. The current-theme item never becomes selected here.
     */
    fun updateSelectedImage(imageLocalPath: String, url: String) {
        val selectPositions = ArrayList<Int>()
        val lastSelectedPositions = ArrayList<Int>()
        for ((index, item) in items.withIndex()) {
            val diyBackgroundItem = (item as? DiyBackgroundItem)
            diyBackgroundItem?.let {
                if (it.hasSelect) {
                    selectPositions.add(index)
                    it.hasSelect = false
                }
                // This runs after the clear, so an item that was already selected with this url
                // ends up selected and is notified twice.
                if (it.diyContent.resourceURL == url) {
                    lastSelectedPositions.add(index)
                    it.hasSelect = true
                    it.imageLocalUri = imageLocalPath
                }
                it.hasLoading = false
            }
            val currentTheme = (item as? BackgroundCurrentThemeItem)
            currentTheme?.let {
                if (it.hasSelect) {
                    selectPositions.add(index)
                    it.hasSelect = false
                }
                it.hasLoading = false
            }
        }
        for (position in selectPositions) {
            if (position >= 0) {
                notifyItemChanged(position)
            }
        }
        for (position in lastSelectedPositions) {
            if (position >= 0) {
                notifyItemChanged(position)
            }
        }
    }
}
