/*
 * Shows sound items as image tiles: the picture is chosen by the sound's type, and overlays mark
 * the selected item and any download in progress. Callers fill the public items list directly and
 * must call a notify method themselves. Selection and download state live on each item's sound
 * object as isSelect and isDownloading. selectSoundByName rewrites those flags and refreshes only
 * the rows it records. Taps go out through onSoundClick, which is read when the tap happens, so it
 * can be set after rows are bound.
 */
package diy.sound.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import ads.holder.AdViewHolder
import app.binding.ImageLoadingItemBinding
import com.bumptech.glide.Glide
import com.ikeyboard.theme.cool.dark.girl.R
import com.quaberia.diy.theme.res.sound.model.DiySoundItem
import sound.SoundPreviewHolder

/**
 * The context is used only to build the inflater and is not stored.
 */
class SoundAdapter (
    context: Context
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives the tapped item; while null, taps do nothing.
     */
    var onSoundClick: ((DiySoundItem) -> Unit)? = null

    private val inflater = LayoutInflater.from(context)
    /**
     * Backing list that callers change directly; its indexes are the adapter positions passed to
     * notifyItemChanged.
     */
    val items = ArrayList<DiySoundItem>()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        val view = inflater.inflate(R.layout.item_diy_sound_view_holder, parent, false)
        // Look up each child view; the id of the first missing one is reported
        var missingId = R.id.bgLoading
        val bgLoading: View? = ViewBindings.findChildViewById(view, R.id.bgLoading)
        if (bgLoading != null) {
            missingId = R.id.bgSelected
            val bgSelected: View? = ViewBindings.findChildViewById(view, R.id.bgSelected)
            if (bgSelected != null) {
                missingId = R.id.ivContent
                val ivContent: AppCompatImageView? = ViewBindings.findChildViewById(view, R.id.ivContent)
                if (ivContent != null) {
                    missingId = R.id.ivSelected
                    val ivSelected: AppCompatImageView? = ViewBindings.findChildViewById(view, R.id.ivSelected)
                    if (ivSelected != null) {
                        missingId = R.id.loadingBar
                        val loadingBar: ProgressBar? = ViewBindings.findChildViewById(view, R.id.loadingBar)
                        if (loadingBar != null) {
                            // The root cast to FrameLayout throws ClassCastException if the
                            // layout's top element is any other type.
                            val itemBinding = ImageLoadingItemBinding(
                                view as FrameLayout,
                                bgLoading,
                                bgSelected,
                                ivContent,
                                ivSelected,
                                loadingBar
                            )
                            return AdViewHolder(itemBinding)
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup, when missingId holds the id of the lookup that
        // failed; for example, if ivContent is absent, the message names R.id.ivContent.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast throws ClassCastException for any other holder type; onCreateViewHolder
        // produces only AdViewHolder.
        holder as AdViewHolder
        val item = items[position]
        val sound = item.sound
        val context = holder.binding.root.context
        // Cancels any pending Glide request on the recycled image view, so a late result for an
        // earlier row cannot overwrite this row's picture.
        Glide.with(context).clear(holder.binding.contentImage)
        when(sound.type) {
            4 -> {
                // Type 4 shows the icon of the current preview held in the shared registry, and
                // ic_icon when there is no preview or it has no icon.
                val soundPreview = SoundPreviewHolder.SoundPreviewRegistry.instance.current
                val iconDrawable = soundPreview?.icon
                if (null == iconDrawable) {
                    holder.binding.contentImage.setImageResource(R.drawable.ic_icon)
                } else {
                    holder.binding.contentImage.setImageDrawable(iconDrawable)
                }
            }
            5 -> {
                // Type 5 loads sound.preview asynchronously, showing the placeholder colour while
                // loading and after a failed load.
                Glide.with(context)
                    .load(sound.preview)
                    .placeholder(R.color.diy_item_res_place_holder)
                    .error(R.color.diy_item_res_place_holder)
                    .into(holder.binding.contentImage)
            }
            else -> {
                val resources = context.resources
                try {
                    val icon = sound.icon
                    // Any other type looks up sound.icon by name as a drawable in the app package;
                    // getIdentifier returns 0 for an unknown name, so a null or unknown icon both
                    // fall back to sound_item_img.
                    var id = if(icon == null) {
                        0
                    } else {
                        resources.getIdentifier(icon, "drawable", context.packageName)
                    }
                    if(id == 0) {
                        id = R.drawable.sound_item_img
                    }
                    holder.binding.contentImage.setImageDrawable(ContextCompat.getDrawable(context, id))
                } catch (e: Exception) {
                    e.printStackTrace()
                    holder.binding.contentImage.setImageResource(R.drawable.sound_item_img)
                }
            }
        }

        // Each overlay is set to VISIBLE or GONE on every bind, because a recycled view keeps the
        // visibility left by its previous row.
        holder.binding.bgSelected.visibility = if(sound.isSelect) {
            View.VISIBLE
        } else {
            View.GONE
        }
        holder.binding.selectedImage.visibility = if(sound.isSelect) {
            View.VISIBLE
        } else {
            View.GONE
        }
        holder.binding.bgLoading.visibility = if(sound.isDownloading) {
            View.VISIBLE
        } else {
            View.GONE
        }
        holder.binding.loadingProgress.visibility = if(sound.isDownloading) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The listener captures the item from this bind; the next bind of the view replaces it.
        holder.itemView.setOnClickListener {
            onSoundClick?.invoke(item)
        }
    }

    /**
     * Returns the item at the lowest position whose sound is selected, or null when none is.
     */
    fun getSelectedItem(): DiySoundItem? {
        items.forEach {
            if(it.sound.isSelect) {
                return it
            }
        }
        return null
    }

    /**
     * Clears isSelect and isDownloading on every item and selects every item whose name equals
     * name, then redraws the rows that were or became selected. For example, with row 2 selected
     * and name matching row 5, rows 2 and 5 are notified. If nothing matches, nothing stays
     * selected.
     */
    fun selectSoundByName(name: String) {
        val cancelIndexes = ArrayList<Int>()
        val selectIndexes = ArrayList<Int>()
        items.forEachIndexed { index, item ->
            val sound = item.sound
            if(sound.isSelect) {
                cancelIndexes.add(index)
                sound.isSelect = false
            }
            if(sound.name == name) {
                selectIndexes.add(index)
                sound.isSelect = true
            }
            sound.isDownloading = false
        }
        cancelIndexes.forEach {
            if(it >= 0) {
                notifyItemChanged(it)
            }
        }
        selectIndexes.forEach {
            if(it >= 0) {
                notifyItemChanged(it)
            }
        }
    }

}
