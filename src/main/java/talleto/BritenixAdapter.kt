/*
 * Binds text-art preview items into a RecyclerView. createItemViewHolder inflates the row and
 * wraps its root and tvContent label in a RatioFrameTextBinding. bindItem fills that label, picks
 * a background by position and sends clicks on the frame to onItemClick.
 */
package talleto

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import com.ikeyboard.theme.cool.dark.girl.R
import com.bralerix.ui.britenix.list.BritenixViewItem
import com.bralerix.widget.RatioFrameLayout
import eq.TextArtBackgrounds
import app.loading.BaseLoadingAdapter
import app.binding.RatioFrameTextBinding

class BritenixAdapter(
    private val onItemClick: (BritenixViewItem) -> Unit,
) : BaseLoadingAdapter<BritenixViewItem>(R.layout.item_recommend_text_art) {

    inner class BritenixViewHolder(val binding: RatioFrameTextBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        /**
         * A position past the end of items leaves the holder untouched instead of throwing.
         */
        val item = items.getOrNull(position) ?: return
        /**
         * Holders of any other type are left as they are.
         */
        if (holder is BritenixViewHolder) {
            holder.binding.run {
                // A null preview is shown as empty text, which also clears text left in a recycled
                // row.
                labelText.text = item.preview ?: ""
                // Backgrounds cycle through indices 0 to 5 by position, so position 7 uses index 1
                // and position 12 uses index 0.
                frameLayout.setBackgroundResource(TextArtBackgrounds.backgroundResources[position % 6])
                // The listener is set again on every bind so that a recycled row reports the item
                // it now shows.
                frameLayout.setOnClickListener {
                    onItemClick(item)
                }
            }
        }
    }

    override fun createItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_recommend_text_art, parent, false)
        val labelText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvContent)
        // Fails at creation, naming the resource, if the layout has no tvContent.
        if (labelText == null) {
            val resourceName = view.resources.getResourceName(R.id.tvContent)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The layout root must be a RatioFrameLayout, or this cast throws a ClassCastException.
        val binding = RatioFrameTextBinding(view as RatioFrameLayout, labelText)
        return BritenixViewHolder(binding = binding)
    }
}
