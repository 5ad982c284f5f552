/*
 * Binds one grid card. bind writes the title, loads the picture with Glide and sets a click
 * listener that hands the bound item to the onClick given at construction. Factory inflates the
 * card and pairs it with that callback.
 */
package viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bralerix.data.model.ThemePageItem
import com.ikeyboard.theme.cool.dark.girl.R

/** A theme card of a category grid: preview and name; a tap reports the card's item. */
class ThemePageViewHolder(
    itemView: View,
    private val onClick: (ThemePageItem) -> Unit,
) : RecyclerView.ViewHolder(itemView) {

    /**
     * requireViewById throws at once if the layout lacks the id, so a wrong layout fails when the
     * holder is made, not later in bind.
     */
    private val preview: ImageView = ViewCompat.requireViewById(itemView, R.id.ivThemePreview)
    private val name: TextView = ViewCompat.requireViewById(itemView, R.id.tvThemeName)

    fun bind(item: ThemePageItem) {
        name.text = item.pageItem.title
        Glide.with(preview)
            .load(item.pageItem.preview ?: item.pageItem.icon)
            .placeholder(R.drawable.promotion_theme_placeholder)
            .error(R.drawable.placeholder_image_preview)
            .into(preview)
        // The listener is replaced on each bind, so a recycled card reports the item it shows now.
        itemView.setOnClickListener { onClick(item) }
    }

    class Factory {
        fun create(parent: ViewGroup, onClick: (ThemePageItem) -> Unit): ThemePageViewHolder {
            // attachToRoot is false because RecyclerView adds the view itself; parent is passed
            // only for its layout params.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.more_apps_item_no_title, parent, false)
            return ThemePageViewHolder(view, onClick)
        }
    }

    companion object {
        val FACTORY = Factory()
    }
}
