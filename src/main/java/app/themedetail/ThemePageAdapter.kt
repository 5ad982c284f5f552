/*
 * Shows a mixed list of theme entries, native ads and placeholder rows in a RecyclerView.
 * getItemViewType turns each item's class into a layout resource id, and onCreateViewHolder maps
 * that id back to a holder. onBindViewHolder fills only theme and ad holders. Theme row clicks
 * reach onItemClick.
 */
package app.themedetail

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ikeyboard.theme.cool.dark.girl.R
import com.bralerix.data.model.Item
import com.bralerix.data.model.NativeAdItem
import com.bralerix.data.model.ThemePageItem
import theme.holders.AdPlaceholderHolder
import theme.holders.NativeAdHolder
import viewholders.ThemePageViewHolder

class ThemePageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Callers fill this list directly, and the adapter sends no change notifications of its own.
     */
    val items = mutableListOf<Item>()

    var onItemClick: ((ThemePageItem) -> Unit)? = null

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return if (item is NativeAdItem) {
            R.layout.native_ad_item
        } else if (item is ThemePageItem) {
            R.layout.more_apps_item_no_title
        } else {
            // Any item that is neither a NativeAdItem nor a ThemePageItem falls through to the
            // placeholder layout, whose holder is never bound.
            R.layout.ad_placeholder_item
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is ThemePageViewHolder && item is ThemePageItem) {
            holder.bind(item)
        } else if (holder is NativeAdHolder && item is NativeAdItem) {
            holder.bindAd(item.ad)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            // onItemClick is read when the click happens, so a listener set after the holders
            // exist still receives it.
            R.layout.more_apps_item_no_title -> ThemePageViewHolder.FACTORY.create(parent) { item ->
                onItemClick?.invoke(item)
            }

            R.layout.native_ad_item -> NativeAdHolder.FACTORY.create(parent)
            else -> AdPlaceholderHolder.FACTORY.create(parent)
        }
    }

    override fun getItemCount() = items.size

}
