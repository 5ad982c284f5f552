/*
 * A RecyclerView adapter for a mixed wallpaper list. Each item's class picks a layout resource id,
 * and that id is used as the view type. onCreateViewHolder maps the id back to a holder factory,
 * and onBindViewHolder binds only the matching holder and item pairs. Two callbacks,
 * onWallpaperClick and onPreviewRefresh, carry grid taps and preview apply taps out of the
 * adapter. The adapter never notifies itself of changes.
 */
package app.wallpaper

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.HorizontalListBinding
import com.common.widgets.HorizontalRecyclerView
import com.ikeyboard.theme.cool.dark.girl.R
import com.bralerix.data.model.Item
import com.bralerix.data.model.LoadingItem
import com.bralerix.data.model.NativeAdItem
import com.bralerix.data.model.TitleItem
import com.bralerix.data.model.WallpaperItem
import com.bralerix.data.model.wallpaper.Wallpaper
import com.bralerix.data.model.wallpaper.WallpaperPreviewItem
import com.bralerix.data.model.wallpaper.isLocked
import theme.holders.AdPlaceholderHolder
import theme.holders.ContentHolder
import theme.holders.NativeAdHolder
import theme.holders.TitleHolder
import wallpaper2.WallpaperViewHolder

class WallpaperListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var onWallpaperClick: ((Wallpaper) -> Unit)? = null
    var onPreviewRefresh: (() -> Unit)? = null
    /**
     * Callers change this list directly and must call the notify methods themselves.
     */
    val items = ArrayList<Item>()

    /**
     * Any item class not listed falls through to the ad placeholder layout, and onCreateViewHolder
     * falls through the same way.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when {
            item is WallpaperPreviewItem -> R.layout.wallpaper_preivew_item
            item is TitleItem -> R.layout.title_item
            item is NativeAdItem -> R.layout.native_ad_item
            item is LoadingItem -> R.layout.loading_item
            item is WallpaperItem -> R.layout.more_wallpaper_item
            else -> R.layout.ad_placeholder_item
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.loading_item -> ContentHolder.FACTORY.create(parent)
            // The click listener is attached once per holder. It reads the position at click time,
            // so a recycled holder always acts on its current item. getOrNull turns NO_POSITION
            // (-1) into null, and the tap is then ignored.
            R.layout.more_wallpaper_item -> WallpaperViewHolder.factory.create(parent)
                .also { holder ->
                    holder.itemView.setOnClickListener {
                        val item = items.getOrNull(holder.adapterPosition)
                        if (item is WallpaperItem) {
                            item.wallpaper?.let { wallpaper -> onWallpaperClick?.invoke(wallpaper) }
                        }
                    }
                }
            R.layout.native_ad_item -> NativeAdHolder.FACTORY.create(parent)
            R.layout.title_item -> TitleHolder.FACTORY.create(parent)
            // Binds the preview row by hand. Views are looked up in order previewRV, tvAction,
            // tvAuthorName, and the first one not found is named in the exception.
            R.layout.wallpaper_preivew_item -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.wallpaper_preivew_item, parent, false)
                // id of the first child view that could not be found
                var missingId = R.id.previewRV
                val previewView = ViewBindings.findChildViewById<HorizontalRecyclerView>(view, R.id.previewRV)
                if (previewView != null) {
                    missingId = R.id.tvAction
                    val actionView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvAction)
                    if (actionView != null) {
                        missingId = R.id.tvAuthorName
                        val authorView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvAuthorName)
                        if (authorView != null) {
                            val binding = HorizontalListBinding(
                                view as ConstraintLayout,
                                previewView,
                                actionView,
                                authorView
                            )
                            // onPreviewRefresh is read when the lambda runs, so a callback set
                            // after this holder was created is still used.
                            return WallpaperPreviewHolder(binding) {
                                onPreviewRefresh?.invoke()
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            else -> AdPlaceholderHolder.FACTORY.create(parent)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when {
            // Each bind creates a new pager adapter and a new layout manager for the inner
            // horizontal list.
            holder is WallpaperPreviewHolder && item is WallpaperPreviewItem -> {
                val context = holder.binding.root.context
                val wallpaper = item.wallpaper
                val adapter = WallpaperPreviewPagerAdapter(wallpaper)
                holder.binding.recyclerView.apply {
                    layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    this.adapter = adapter
                    setHasFixedSize(true)
                }
                // An author named Ann shows as "@Ann". A null wallpaper, null author or empty name
                // shows an empty string.
                val author = wallpaper?.author?.name
                holder.binding.moreText.text =
                    if (!author.isNullOrEmpty()) "@$author" else ""
                // isLocked is called on the nullable wallpaper itself, and the result picks the
                // unlock or apply label.
                holder.binding.titleText.text = context.getString(
                    if (wallpaper.isLocked()) R.string.unlock else R.string.apply
                )
                // Each bind replaces the listener. A tap runs onApplyClick, which calls
                // onPreviewRefresh.
                holder.binding.titleText.setOnClickListener {
                    holder.onApplyClick()
                }
            }
            holder is NativeAdHolder && item is NativeAdItem -> {
                holder.bindAd(item.ad)
            }
            // Loading and placeholder items, and any holder and item pair that do not match, are
            // left unbound.
            item is WallpaperItem && holder is WallpaperViewHolder -> {
                holder.bindWallpaper(item.wallpaper)
            }
            item is TitleItem && holder is TitleHolder -> {
                holder.bind(item)
            }
        }
    }
}
