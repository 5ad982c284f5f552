/*
 * Shows a pack's lines in a RecyclerView, using either a grid item or a detail row for every
 * position according to the type fixed at construction. Items are diffed by content equality, and
 * binding writes each line's text into whichever holder was created.
 */
package peltelix

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.FrameTextBinding
import app.binding.BritenixGridItemBinding
import com.ikeyboard.theme.cool.dark.girl.R

class BritenixDetailAdapter(val viewType: Int) :
    ListAdapter<BritenixContentItem, RecyclerView.ViewHolder>(ItemDiffCallback()) {

    /** The pack's lines as shown, for sharing. */
    val textList: List<String?>
        get() = currentList.map { it.content.content }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is PlainViewHolder -> holder.binding.primaryText.text = item.content.content
            is DetailViewHolder -> holder.binding.label.text = item.content.content
        }
    }

    /**
     * The adapter's own viewType picks the layout, not the per-position viewType argument, so all
     * rows share one layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // View type 1 uses the grid item layout, any other the detail list layout
        return if (this.viewType == 1) {
            PlainViewHolder(BritenixGridItemBinding.inflate(layoutInflater, parent))
        } else {
            // The row is inflated unattached so that RecyclerView can add it itself.
            val view = layoutInflater.inflate(
                R.layout.item_britenix_detail_list,
                parent,
                false
            )
            // A layout without tvContent fails here, naming the resource, rather than later at
            // bind time.
            val label = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvContent)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.tvContent)
                )
            // The row's root must be a FrameLayout, or this cast throws.
            DetailViewHolder(FrameTextBinding(view as FrameLayout, label))
        }
    }

    class PlainViewHolder(val binding: BritenixGridItemBinding) : RecyclerView.ViewHolder(binding.primaryText)

    class DetailViewHolder(val binding: FrameTextBinding) : RecyclerView.ViewHolder(binding.root)
}
