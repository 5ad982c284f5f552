/*
 * Shows a mixed feed of Item subtypes, using each item's layout resource id as its view type.
 * getItemViewType maps the item class to a layout, onCreateViewHolder maps that layout back to a
 * holder, and onBindViewHolder fills a holder only when item and holder types agree. All three
 * read items by position, so the list must not change size without the adapter being notified.
 * Clicks on more_wallpaper_item rows go to onItemClick.
 */
package wallpaper2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ikeyboard.theme.cool.dark.girl.R
import com.bralerix.data.model.ApplySucceedItem
import com.bralerix.data.model.InternalWallpaperItem
import com.bralerix.data.model.Item
import com.bralerix.data.model.LoadingItem
import com.bralerix.data.model.NativeAdItem
import com.bralerix.data.model.TitleItem
import com.bralerix.data.model.WallpaperItem
import theme.holders.AdPlaceholderHolder
import theme.holders.ApplySucceedHolder
import theme.holders.ContentHolder
import theme.holders.NativeAdHolder
import theme.holders.TitleHolder
import theme.holders.WallpaperHolder

open class WallpaperListAdapter(val items: List<Item>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : RecyclerView.ViewHolder {
        // Each branch mirrors a case of getItemViewType. Any other type, including
        // ad_placeholder_item, gets an AdPlaceholderHolder.
        return when (viewType) {
            R.layout.title_item -> TitleHolder.FACTORY.create(parent)
            R.layout.internal_wallpaper_item -> WallpaperHolder.FACTORY.create(parent)
            R.layout.more_wallpaper_item -> {
                WallpaperViewHolder.create(parent).apply {
                    itemView.setOnClickListener {
                        // The position is read when the click happens, not when the holder is
                        // created, because the holder is reused for other rows. It is NO_POSITION
                        // while the row is removed or awaiting layout.
                        val position = bindingAdapterPosition
                        if (position != RecyclerView.NO_POSITION) {
                            // The whole list is passed along with the clicked item.
                            onItemClick(items, items[position])
                        }
                    }
                }
            }
            R.layout.apply_succeed_item -> ApplySucceedHolder.FACTORY.create(parent)
            R.layout.native_ad_item -> NativeAdHolder.FACTORY.create(parent)
            R.layout.loading_item -> ContentHolder.FACTORY.create(parent)
            else -> AdPlaceholderHolder.FACTORY.create(parent)
        }
    }

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemData = items[position]
        // Pairs not listed here, such as a ContentHolder for a LoadingItem or an
        // AdPlaceholderHolder, get no binding.
        if (itemData is TitleItem && holder is TitleHolder) {
            holder.bind(itemData)
        } else if (itemData is WallpaperItem && holder is WallpaperViewHolder) {
            holder.bindWallpaper(itemData.wallpaper)
        } else if (holder is NativeAdHolder && itemData is NativeAdItem) {
            holder.bindAd(itemData.ad)
        } else if (holder is ApplySucceedHolder && itemData is ApplySucceedItem) {
            // The listener is replaced on each bind so that the recycled button calls the current
            // item's onClick.
            holder.binding.actionButton.setOnClickListener { view ->
                itemData.onClick()
            }
        }
    }

    final override fun getItemCount(): Int {
        return items.size
    }

    final override fun getItemViewType(position: Int): Int {
        val itemData = items[position]
        // when takes the first matching branch, so an item that matches several of these types
        // gets the earlier layout.
        return when (itemData) {
            is TitleItem -> R.layout.title_item
            is InternalWallpaperItem -> R.layout.internal_wallpaper_item
            is WallpaperItem -> R.layout.more_wallpaper_item
            is NativeAdItem -> R.layout.native_ad_item
            is LoadingItem -> R.layout.loading_item
            is ApplySucceedItem -> R.layout.apply_succeed_item
            else -> R.layout.ad_placeholder_item
        }
    }

    // Handles a click on a wallpaper entry; subclasses provide the behaviour.
    open fun onItemClick(list: List<Item>, item: Item) {
        throw NullPointerException()
    }
}
