/*
 * Renders a mixed list of text rows, ad frames and placeholders, picking a holder by each item's
 * view type and diffing updates through BritenixDiffCallback. getItemViewType reads the type from
 * the item, onCreateViewHolder builds the matching holder, and onBindViewHolder fills it. Rows get
 * their text, button state and click callbacks; ad frames show their ad or ask the listener for
 * one. The listener is read at bind time, so it must be set before items are bound or no click
 * handlers are attached. setAdsVisible flips the flag on every ad item and forces a full rebind.
 */
package app.britenix.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.DualFrameBinding
import app.binding.BritenixItemBinding
import com.ikeyboard.theme.cool.dark.girl.R
import com.bralerix.ui.britenix.list.BritenixListItem
import com.bralerix.ui.britenix.list.BritenixViewItem
import theme.holders.AdPlaceholderHolder
import theme.holders.ContentHolder

class BritenixAdapter : ListAdapter<BritenixListItem, RecyclerView.ViewHolder>(BritenixDiffCallback()) {

    /**
     * When this is null, no click handlers are set and no ads are requested.
     */
    var listener: BritenixListener? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Copied to a local because the property is a mutable var, which lets the null check and
        // the click lambdas use one value.
        val listener = listener
        when (holder) {
            is BritenixViewHolder -> {
                // A holder paired with an item that is not a BritenixViewItem is left unbound.
                val viewItem = item as? BritenixViewItem
                viewItem?.let { item ->
                    with(holder) {
                        titleView.text = item.title
                        previewView.text = item.preview
                        // Unlocked rows show only the added button, and locked rows show only the
                        // add button.
                        if (item.unlocked) {
                            addButton.visibility = View.GONE
                            addedButton.visibility = View.VISIBLE
                        } else {
                            addButton.visibility = View.VISIBLE
                            addedButton.visibility = View.GONE
                        }
                        listener?.let { listener ->
                            addButton.setOnClickListener { listener.onItemAction(3, item) }
                            addedButton.setOnClickListener { listener.onItemAction(2, item) }
                            rootView.setOnClickListener { listener.onItemAction(1, item) }
                        }
                    }
                }
            }
            is AdViewHolder -> {
                // A holder paired with a non-ad item is treated like an ad item with no ad: it is
                // hidden and an ad is requested.
                val viewItem = item as? BritenixAdViewItem
                val ad = holder.binding.content
                if (viewItem?.ad != null) {
                    viewItem.ad?.show(ad)
                }
                // Example: an item with an ad but adVisible false stays hidden, even though its ad
                // was still shown into the frame.
                val visible = viewItem?.ad != null && viewItem.adVisible
                ad.visibility = if (visible) View.VISIBLE else View.GONE
                // With no ad yet, the frame is hidden and the listener is asked for one at this
                // adapter position. The request repeats on every bind until an ad is set.
                if (viewItem?.ad == null) {
                    listener?.onAdRequested(position)
                }
            }
            else -> {
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View types: 1 ad frame, 2 ad placeholder, 4 britenix row; any other type gets a content
        // holder.
        return when (viewType) {
            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_britenix_feed_ad, parent, false)
                // A missing container fails fast with a NullPointerException that names the
                // resource.
                val container = ViewBindings.findChildViewById<FrameLayout>(view, R.id.flAdContainer)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.flAdContainer)
                    )
                // The layout root must be a FrameLayout, or this cast throws.
                AdViewHolder(DualFrameBinding(view as FrameLayout, container))
            }
            2 -> {
                AdPlaceholderHolder.FACTORY.create(parent)
            }
            4 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_britenix_feed_multi_line, parent, false)
                // Tracks the id of the first child view that could not be found
                var missingId = R.id.btnAdd
                // The four children are looked up in order, stopping at the first one that is
                // missing so the exception below can name it.
                val addButton = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.btnAdd)
                if (addButton != null) {
                    missingId = R.id.btnAdded
                    val addedButton = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.btnAdded)
                    if (addedButton != null) {
                        missingId = R.id.tvName
                        val nameView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvName)
                        if (nameView != null) {
                            missingId = R.id.tvPreview
                            val previewView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvPreview)
                            if (previewView != null) {
                                val binding = BritenixItemBinding(
                                    view as ConstraintLayout,
                                    addButton,
                                    addedButton,
                                    nameView,
                                    previewView
                                )
                                // Returning here, inside the nested checks, means only the case
                                // where all four views were found escapes the throw below.
                                return BritenixViewHolder2(binding)
                            }
                        }
                    }
                }
                // Example: if btnAdd is found but btnAdded is not, missingId holds btnAdded when
                // this throws.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            else -> {
                ContentHolder.FACTORY.create(parent)
            }
        }
    }

    fun setAdsVisible(visible: Boolean) {
        if (currentList.isEmpty()) {
            return
        }
        // The copy holds the same item objects, so setting the flag below changes the items the
        // adapter already holds.
        val tmp = ArrayList(currentList)
        val viewItems = tmp.filter { it is BritenixAdViewItem }
        viewItems.forEach { (it as BritenixAdViewItem).adVisible = visible }
        // A full refresh is needed because the flag is outside equals, so resubmitting the list
        // would find no change to redraw.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // Each item's type must match a case in onCreateViewHolder, and unknown types fall through
        // to a content holder.
        return getItem(position).viewType
    }

    interface BritenixListener {
        /**
         * The action is 3 for the add button (preview), 2 for the added button (delete), and 1 for
         * a tap on the row (detail).
         */
        fun onItemAction(action: Int, item: BritenixViewItem)
        /**
         * Receives the adapter position of an ad item that has no ad yet.
         */
        fun onAdRequested(position: Int)
    }
}
