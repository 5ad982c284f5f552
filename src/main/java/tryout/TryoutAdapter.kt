/*
 * Shows a list of Multiple items in a RecyclerView, picking a holder by each item's viewType: 1
 * gives an ad row, 2 a DIY keyboard row, and anything else a title row. getItemViewType reads the
 * type from items, onCreateViewHolder builds the matching binding, and onBindViewHolder fills it
 * by holder class, casting the item to the model it expects. Callers fill items directly and set
 * onItemClick to react to taps on DIY keyboard rows.
 */
package tryout

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.camera.camera2.internal.compat.q_2
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.FramePairBinding
import app.binding.LinearRootBinding
import app.binding.LinearTextPairBinding
import app.util.viewmodel.DebouncedClickListener
import com.ikeyboard.theme.cool.dark.girl.R
import com.ikeyboard.theme.cool.dark.girl.R.id as ViewIds
import com.bralerix.data.model.Multiple
import com.bralerix.data.model.keyboard.TryoutKeyboardAd
import com.bralerix.data.model.keyboard.TryoutKeyboardTitle
import display.DisplayUtils
import java.util.Objects
import viewholder.AdViewHolder
import viewholder.DiyKeyboardViewHolder
import viewholder.TitleViewHolder

class TryoutAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list read by position in every callback; changing it reaches the screen only through
     * the adapter's notify methods.
     */
    val items = ArrayList<Multiple>()
    /**
     * Fired only for DIY keyboard rows; when null, taps do nothing.
     */
    var onItemClick: ((Multiple) -> Unit)? = null

    /**
     * Dispatches on holder class, not viewType; a title or ad holder whose item is some other
     * model stays unbound, and any other holder class is ignored.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when {
            holder is TitleViewHolder -> {
                val titleItem = item as? TryoutKeyboardTitle
                if (titleItem != null) {
                    val context = holder.binding.root.context
                    holder.binding.firstText.text =
                        context.getString(R.string.tryout_title_time_format, titleItem.time)
                    // Caps the second text view at 70% of screen width: on a 1080 px wide screen,
                    // (1080 * 0.7f).toInt() gives 756 px.
                    val maxWidth = (DisplayUtils.getScreenWidth(context) * 0.7f).toInt()
                    holder.binding.secondText.maxWidth = maxWidth
                }
            }

            holder is DiyKeyboardViewHolder -> {
                // A new listener is set on every bind, so it reports the item now at this position
                // rather than one from an earlier bind.
                holder.itemView.setOnClickListener(DebouncedClickListener {
                    onItemClick?.invoke(item)
                })
            }

            holder is AdViewHolder -> {
                val adItem = item as? TryoutKeyboardAd
                if (adItem != null) {
                    val width = (DisplayUtils.getScreenWidth(holder.binding.root.context) * 0.7f).toInt()
                    val container = holder.binding.content
                    // The cast needs the content view to sit in a FrameLayout; other layout params
                    // make it throw.
                    val params = container.layoutParams as FrameLayout.LayoutParams
                    params.width = width
                    params.height = FrameLayout.LayoutParams.WRAP_CONTENT
                    container.layoutParams = params
                    // Shows the ad only when present, and the holder's context must be an Activity
                    // or the cast throws.
                    adItem.ad?.showIn(holder.binding.content, holder.itemView.context as android.app.Activity)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val view = q_2.d(parent, R.layout.tryout_char_ad_item, parent, false)
                // The inflated root becomes the binding's FrameLayout, so the ad layout's root
                // must be one.
                val adContainer = ViewBindings.findChildViewById<FrameLayout>(view, ViewIds.adContainer)
                // A missing container fails at creation with the resource name instead of failing
                // later on a null view.
                if (adContainer == null) {
                    val message = "Missing required view with ID: " +
                        view.resources.getResourceName(ViewIds.adContainer)
                    throw NullPointerException(message)
                }
                AdViewHolder(FramePairBinding(view as FrameLayout, adContainer))
            }

            2 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.tryout_char_diy_keyboard_item, parent, false)
                // Checks the inflated root before it is cast to LinearLayout for the binding.
                Objects.requireNonNull(view, "rootView")
                DiyKeyboardViewHolder(LinearRootBinding(view as LinearLayout))
            }

            else -> {
                // Every viewType other than 1 and 2 lands here and gets a title row.
                val view = q_2.d(parent, R.layout.tryout_char_title_item, parent, false)
                // Look up each required view in turn; the first one missing is reported
                var missingId = ViewIds.tvChatTime
                val chatTime = ViewBindings.findChildViewById<AppCompatTextView>(view, ViewIds.tvChatTime)
                if (chatTime != null) {
                    missingId = ViewIds.tvChatTitle
                    val chatTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, ViewIds.tvChatTitle)
                    if (chatTitle != null) {
                        return TitleViewHolder(LinearTextPairBinding(view as LinearLayout, chatTime, chatTitle))
                    }
                }
                val message = "Missing required view with ID: " + view.resources.getResourceName(missingId)
                throw NullPointerException(message)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Each Multiple supplies its own type, which onCreateViewHolder maps to a layout.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }
}
