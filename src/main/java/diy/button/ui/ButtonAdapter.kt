/*
 * Feeds a RecyclerView with a mixed list of section titles and button items, binding titles to a
 * text view and buttons to an icon with selection and loading overlays. The public items list is
 * filled and changed from outside, so callers must notify the adapter after changing it;
 * selectButton sends its own notifications. View type 0 marks a title and 1 anything else, and
 * onCreateViewHolder picks the holder from that same code, so both must agree.
 */
package diy.button.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.DiyTitleViewHolderBinding
import app.binding.ProgressOverlayBinding
import app.diy.background.BackgroundItemClickListener
import app.holder.ItemViewHolder
import app.holder.LayerViewHolder
import com.bumptech.glide.Glide
import com.ikeyboard.theme.cool.dark.girl.R
import com.quaberia.diy.theme.res.button.model.ButtonInfo
import com.quaberia.diy.theme.res.button.model.DiyButtonItem
import com.quaberia.diy.theme.res.button.model.DiyButtonTitle
import com.bralerix.data.model.Item
import com.bralerix.ui.weiget.CircleViewLayout

class ButtonAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    val items = ArrayList<Item>()
    var onItemClick: ((DiyButtonItem) -> Unit)? = null

    /**
     * A DiyButtonTitle gives 0 and any other item 1; the fragment's span lookup also reads this so
     * titles fill a whole row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is DiyButtonTitle -> 0
            else -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (item) {
            is DiyButtonTitle -> (holder as? LayerViewHolder)?.binding?.titleText?.text = item.title
            is DiyButtonItem -> {
                (holder as? ItemViewHolder)?.binding?.also {
                    val ctx = it.root.context
                    // Cancels any Glide request still pending on this recycled icon so a late load
                    // for an earlier position cannot replace the drawable set below.
                    Glide.with(ctx).clear(it.icon)
                    // The flat style wins when both flags are set; only items with neither flag
                    // load thumbUrl, showing the placeholder colour while loading and on failure.
                    if (item.isFlat) {
                        it.icon.isVisible = true
                        it.icon.setImageResource(R.drawable.ic_diy_key_border_flat_normal)
                    } else if (item.isNormal) {
                        it.icon.isVisible = true
                        it.icon.setImageResource(R.drawable.ic_generic_key_border_normal_normal)
                    } else {
                        Glide.with(ctx)
                            .load(item.thumbUrl)
                            .placeholder(R.color.diy_item_res_place_holder)
                            .error(R.color.diy_item_res_place_holder)
                            .into(it.icon)
                    }
                    // These flags are written on every bind, so a recycled holder never keeps the
                    // overlays of the item it showed before.
                    it.background.isVisible = item.hasSelect
                    it.badge.isVisible = item.hasSelect
                    it.overlay.isVisible = item.hasLoading
                    it.progressBar.isVisible = item.hasLoading
                }
            }
        }
        // Every row, titles included, gets a new listener holding the item bound at this position.
        holder.itemView.setOnClickListener(BackgroundItemClickListener(item, this))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            LayerViewHolder(DiyTitleViewHolderBinding.inflate(inflater, parent))
        } else {
            val view = inflater.inflate(R.layout.item_diy_button_view_holder, parent, false)
            // Every child of the item layout is required; the first one missing is reported.
            val bgCircle = ViewBindings.findChildViewById<CircleViewLayout>(view, R.id.bgCircle)
            val bgLoading = ViewBindings.findChildViewById<View>(view, R.id.bgLoading)
            val bgSelected = ViewBindings.findChildViewById<View>(view, R.id.bgSelected)
            val ivContent = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivContent)
            val ivSelected = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivSelected)
            val loadingBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.loadingBar)
            // When every lookup succeeded, the else branch returns the holder straight out of the
            // function, so the lines after this when run only with missingId set.
            val missingId = when {
                bgCircle == null -> R.id.bgCircle
                bgLoading == null -> R.id.bgLoading
                bgSelected == null -> R.id.bgSelected
                ivContent == null -> R.id.ivContent
                ivSelected == null -> R.id.ivSelected
                loadingBar == null -> R.id.loadingBar
                else -> return ItemViewHolder(
                    ProgressOverlayBinding(
                        view as FrameLayout,
                        bgLoading,
                        bgSelected,
                        ivContent,
                        ivSelected,
                        loadingBar
                    )
                )
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Scans from the top and returns the first button with hasSelect set; titles are skipped, and
     * null comes back when no button is selected.
     */
    fun getSelectedItem(): DiyButtonItem? {
        return items.firstNotNullOfOrNull {
            (it as? DiyButtonItem)?.takeIf { i -> i.hasSelect }
        }
    }

    /**
     * Moves the selection to every button whose key equals key and replaces buttonInfo with info
     * only when updateInfo is true. For example, with items [title, A selected, B] and key B,
     * rSelect = [1] and rNotify = [2]; an unknown key just deselects A. A selected button that
     * also matches lands in both lists and is notified twice.
     */
    fun selectButton(key: String, updateInfo: Boolean, info: ButtonInfo?) {
        val rSelect = ArrayList<Int>()
        val rNotify = ArrayList<Int>()

        items.forEachIndexed { index, item ->
            if (item is DiyButtonItem) {
                if (item.hasSelect) {
                    rSelect.add(index)
                    item.hasSelect = false
                }
                if (item.key == key) {
                    rNotify.add(index)
                    item.hasSelect = true
                    if (updateInfo) {
                        item.buttonInfo = info
                    }
                }
                // Loading is cleared on every button, not only the ones whose selection changed.
                item.hasLoading = false
            }
        }

        // Previously selected rows are redrawn first, then the newly selected ones.
        rSelect.forEach { if (it >= 0) notifyItemChanged(it) }
        rNotify.forEach { if (it >= 0) notifyItemChanged(it) }
    }
}
