/*
 * Shows a mixed list of titles, wallpapers, native ads, loading rows and an apply-success row in a
 * RecyclerView, all held in the public items list. getItemViewType turns each item's class into a
 * layout resource id, onCreateViewHolder maps that same id back to a holder factory, and
 * onBindViewHolder fills the holder only when the item and holder types both match. Items with no
 * specific match fall back to the ad placeholder layout on both sides. Callers change items
 * directly and must notify the adapter themselves.
 */
package ui.wallpaper.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ikeyboard.theme.cool.dark.girl.R
import app.diy.effect.WallpaperItemClickListener
import app.ui.click.ClickHandler
import com.bralerix.data.model.ApplySucceedItem
import com.bralerix.data.model.InternalWallpaperItem
import com.bralerix.data.model.Item
import com.bralerix.data.model.LoadingViewItem
import com.bralerix.data.model.NativeAdItem
import com.bralerix.data.model.TitleItem
import com.bralerix.data.model.WallpaperItem
import com.bralerix.data.model.wallpaper.Wallpaper
import theme.holders.AdPlaceholderHolder
import theme.holders.ApplySucceedHolder
import theme.holders.ContentHolder
import theme.holders.NativeAdHolder
import theme.holders.TitleHolder
import theme.holders.WallpaperHolder
import wallpaper2.WallpaperViewHolder

class WallpaperListAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list for every position; getItemViewType and onBindViewHolder index it directly, so
     * positions must stay within its size.
     */
    val items = ArrayList<Item>()
    var wallpaperSelectListener: ((List<Wallpaper>, Wallpaper) -> Unit)? = null
    /**
     * Receives the adapter position of a native ad row that is bound while its ad is null.
     */
    var adLoadFailedListener: ((Int) -> Unit)? = null

    override fun getItemViewType(position: Int): Int {
        // Layout ids double as view types, so each branch needs a matching case in
        // onCreateViewHolder; InternalWallpaperItem is tested before WallpaperItem, so it keeps
        // its own layout even if it is also a WallpaperItem.
        return when (val item = items[position]) {
            is TitleItem -> R.layout.title_item
            is InternalWallpaperItem -> R.layout.internal_wallpaper_item
            is WallpaperItem -> R.layout.more_wallpaper_item
            is NativeAdItem -> R.layout.native_ad_item
            is LoadingViewItem -> R.layout.loading_item
            is ApplySucceedItem -> R.layout.apply_succeed_item
            else -> R.layout.ad_placeholder_item
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is TitleItem -> {
                if (holder is TitleHolder) {
                    holder.bind(item)
                }
            }

            is WallpaperItem -> {
                if (holder is WallpaperViewHolder) {
                    holder.bindWallpaper(item.wallpaper)
                }
            }

            is NativeAdItem -> {
                if (holder is NativeAdHolder) {
                    holder.bindAd(item.ad)
                    // The holder is bound even with a null ad, then the position is reported; this
                    // repeats on every rebind while the ad stays null.
                    if (item.ad == null) {
                        adLoadFailedListener?.invoke(position)
                    }
                }
            }

            is ApplySucceedItem -> {
                if (holder is ApplySucceedHolder) {
                    holder.binding.apply {
                        applyButton.setOnClickListener(
                            ClickHandler(item, 3)
                        )
                    }
                }
            }

            else -> {

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.title_item -> {
                TitleHolder.FACTORY.create(parent)
            }

            R.layout.more_wallpaper_item -> {
                val vh = WallpaperViewHolder.factory.create(parent)
                // The listener is attached once per created holder and gets the holder itself,
                // because recycled holders are later rebound to other positions.
                vh.itemView.setOnClickListener(
                    WallpaperItemClickListener(
                        this,
                        vh,
                        3
                    )
                )
                vh
            }

            R.layout.internal_wallpaper_item -> {
                WallpaperHolder.FACTORY.create(parent)
            }

            R.layout.native_ad_item -> {
                NativeAdHolder.FACTORY.create(parent)
            }

            R.layout.loading_item -> {
                ContentHolder.FACTORY.create(parent)
            }

            R.layout.apply_succeed_item -> {
                ApplySucceedHolder.FACTORY.create(parent)
            }

            else -> AdPlaceholderHolder.FACTORY.create(parent)
        }
    }

    override fun getItemCount() = items.size
}
