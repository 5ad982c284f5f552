/*
 * Shows a list of content items in one of two row layouts, chosen once for the whole adapter by
 * the viewType passed in: 1 gives a grid text row, any other value gives a clickable preview row.
 * Items are diffed with PreviewItemDiffCallback, and both layouts show the item's content text.
 * Every click on a preview row calls the same onItemClick callback, which is given neither the
 * item nor its position.
 */
package app.britenix

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.BritenixGridItemBinding
import app.binding.BritenixPreviewItemBinding
import app.ui.clicks.setDebouncedClick
import com.ikeyboard.theme.cool.dark.girl.R
import peltelix.BritenixContentItem

class PreviewListAdapter(val viewType: Int, private val onItemClick: () -> Unit) :
    ListAdapter<BritenixContentItem, RecyclerView.ViewHolder>(PreviewItemDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The adapter's own viewType property is checked, not the viewType parameter, so every
        // holder this adapter creates uses the same layout.
        if (this.viewType == 1) {
            val binding = BritenixGridItemBinding.inflate(inflater, parent)
            return TextViewHolder(binding)
        } else {
            // Bind the preview layout by hand; tvContent is required
            val view = inflater.inflate(R.layout.item_britenix_preview_list, parent, false)
            // Creating a preview row fails at once with a NullPointerException if the inflated
            // layout has no tvContent view.
            val tvContent: AppCompatTextView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvContent)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.tvContent)
                )
            val binding = BritenixPreviewItemBinding(view as FrameLayout, tvContent)
            return ClickableViewHolder(binding, onItemClick)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is TextViewHolder) {
            holder.binding.primaryText.text = item.content.content
        } else if (holder is ClickableViewHolder) {
            holder.binding.tvContent.text = item.content.content
            // The listener is set again on every bind, so a recycled holder never keeps one from
            // an earlier bind; 500 is passed as the debounce interval.
            holder.binding.root.setDebouncedClick(500) {
                holder.listener()
            }
        }
    }

    class ClickableViewHolder(val binding: BritenixPreviewItemBinding, @JvmField val listener: () -> Unit) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val DEFAULT_VALUE = 0
        }
    }


    /**
     * The holder's root view is binding.primaryText, while the britenix text goes into
     * secondaryText.
     */
    class TextViewHolder(val binding: BritenixGridItemBinding) : RecyclerView.ViewHolder(binding.primaryText)
}
