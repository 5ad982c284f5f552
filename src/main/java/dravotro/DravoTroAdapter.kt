/*
 * Shows theme previews in a paging list: this adapter builds a card holder around the preview
 * image, loads each ThemeItem's preview with Glide and reports taps on the image through
 * onItemClick.
 */
package dravotro

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.RatioImageCardBinding
import app.loading.BaseLoadingAdapter
import com.bumptech.glide.Glide
import com.ikeyboard.theme.cool.dark.girl.R
import com.bralerix.data.model.Item
import com.bralerix.data.model.ThemeItem
import com.bralerix.widget.RatioImageView

@SuppressLint("NotifyDataSetChanged")
class DravoTroAdapter(val onItemClick:(ThemeItem) -> Unit) : BaseLoadingAdapter<Item>(
    R.layout.item_recommend_theme,
    0x0,
    6
) {
    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of another type, positions outside items and entries that are not ThemeItem are
        // left unbound.
        if (holder !is DravoTroViewHolder || position < 0 || position >= items.size) return
        val item = items[position]
        if (item !is ThemeItem) return
        Glide.with(holder.itemView)
            .load(item.theme.preview)
            .placeholder(R.drawable.background_recommend_placeholder)
            .error(R.drawable.placeholder_image_preview)
            .into((holder).binding.ratioImageView)
        // The listener is set again on every bind, so a recycled view reports the item it now
        // shows, not the one it first held.
        holder.binding.ratioImageView.setOnClickListener {
            onItemClick(item)
        }
    }

    override fun createItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_recommend_theme, parent, false)
        // The layout root must be a CardView or this cast throws, and a missing imagePreview child
        // throws NullPointerException naming that resource.
        val cardView = view as CardView
        val imagePreview = ViewBindings.findChildViewById<RatioImageView>(view, R.id.imagePreview)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.imagePreview)
            )
        return DravoTroViewHolder(RatioImageCardBinding(cardView, imagePreview))
    }
}
