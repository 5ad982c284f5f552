/*
 * Binds a mutable list of effect items to rows that show a preview, a selected mark and a loading
 * overlay, and forwards row clicks to onItemClick. Callers either change the items' selected and
 * loading flags themselves and then notify rows, or call selectItemByKey, which does both. Items
 * of type 0 show a fixed no-effect icon, and other items load previewUrl through Glide with a
 * color placeholder.
 */
package app.diy.effect

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ImageLoadingBinding as ItemDiyEffectViewHolderBinding
import com.bumptech.glide.Glide
import com.ikeyboard.theme.cool.dark.girl.R
import com.quaberia.diy.theme.res.effect.ButtonEffectItem
import com.bralerix.ui.weiget.CircleViewLayout
import ui.holder2.BindingViewHolder

class EffectAdapter(context: Context) : RecyclerView.Adapter<BindingViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    var onItemClick: ((ButtonEffectItem) -> Unit)? = null
    /**
     * The fragment mutates this list directly, clearing, refilling and flagging its items, and
     * notifies the adapter itself.
     */
    val items: MutableList<ButtonEffectItem> = mutableListOf()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val view = inflater.inflate(R.layout.item_diy_effect_view_holder, parent, false)
        // Bind each required child view; the id of the first missing one is reported.
        var missingId = R.id.bgCircle
        if (ViewBindings.findChildViewById<CircleViewLayout>(view, R.id.bgCircle) != null) {
            missingId = R.id.bgLoading
            val bgLoading = ViewBindings.findChildViewById<View>(view, R.id.bgLoading)
            if (bgLoading != null) {
                missingId = R.id.bgSelected
                val bgSelected = ViewBindings.findChildViewById<View>(view, R.id.bgSelected)
                if (bgSelected != null) {
                    missingId = R.id.ivContent
                    val ivContent = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivContent)
                    if (ivContent != null) {
                        missingId = R.id.ivSelected
                        val ivSelected = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivSelected)
                        if (ivSelected != null) {
                            missingId = R.id.loadingBar
                            val loadingBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.loadingBar)
                            if (loadingBar != null) {
                                // The binding takes the root and five children; bgCircle is only
                                // checked for presence and is not passed in.
                                val binding = ItemDiyEffectViewHolderBinding(
                                    view as FrameLayout,
                                    bgLoading,
                                    bgSelected,
                                    ivContent,
                                    ivSelected,
                                    loadingBar
                                )
                                return BindingViewHolder(binding)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // Because missingId advances one step per view found, a layout lacking ivSelected, for
        // example, reports the resource name of ivSelected here.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val item = items[position]
        val context = holder.binding.root.context

        if (item.type == 0) {
            // Type 0 rows get a small inset around the icon. Other rows reset the padding to zero
            // because views are reused.
            val padding = context.resources.getDimensionPixelOffset(R.dimen.dp_4)
            holder.binding.contentImage.setPadding(padding, padding, padding, padding)
            // Clearing the pending Glide request first stops a recycled row's earlier load from
            // replacing the fixed icon.
            Glide.with(context).clear(holder.binding.contentImage)
            holder.binding.contentImage.setImageResource(R.drawable.ic_diy_no_effects)
        } else {
            holder.binding.contentImage.setPadding(0, 0, 0, 0)
            Glide.with(context)
                .load(Uri.parse(item.previewUrl))
                .placeholder(R.color.diy_item_res_place_holder)
                .error(R.color.diy_item_res_place_holder)
                .into(holder.binding.contentImage)
        }

        holder.binding.selectedImage.isVisible = item.selected
        holder.binding.bgSelected.isVisible = item.selected
        holder.binding.bgLoading.isVisible = item.loading
        holder.binding.loadingProgress.isVisible = item.loading
        // The listener captures the item rather than the position, so a click reports the item
        // that was bound when the row was last bound.
        holder.itemView.setOnClickListener { onItemClick?.invoke(item) }
    }

    fun getSelectedItem(): ButtonEffectItem? {
        // Returns the first selected item, or null. More than one item can be selected when keys
        // repeat.
        return items.find { it.selected }
    }

    /**
     * Selects every item whose key matches and clears all loading flags. If nothing matches, no
     * item stays selected. Only rows whose selection or loading flag changed are notified.
     */
    fun selectItemByKey(key: String) {
        val changeUnselect = mutableListOf<Int>()
        val changeSelect = mutableListOf<Int>()
        items.forEachIndexed { index, i ->
            if (i.selected) {
                changeUnselect.add(index)
                i.selected = false
            }

            if (i.key == key) {
                changeSelect.add(index)
                i.selected = true
            }
            // A row that was only loading is notified too. A row that was both selected and
            // loading is added to changeUnselect twice, and a selected row with the matching key
            // appears in both lists.
            if (i.loading) changeUnselect.add(index)
            i.loading = false
        }

        // Indices come from forEachIndexed, so the >= 0 checks always pass.
        changeUnselect.forEach { if (it >= 0) notifyItemChanged(it) }
        changeSelect.forEach { if (it >= 0) notifyItemChanged(it) }
    }
}
