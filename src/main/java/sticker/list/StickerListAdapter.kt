/*
 * Shows sticker packs, ad slots and loading rows together in one RecyclerView. getItemViewType
 * maps each item class to a view-type code, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder picks a branch by holder kind, casts the item and returns early on any
 * mismatch. The public items list is the shared state: callers change it and must notify the
 * adapter themselves, except through setAdsVisible, which flips ad flags and refreshes. Ad slots
 * without an ad report their position through listener so the owner can load one.
 */
package sticker.list

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.FrameCardBinding
import app.binding.LottieAnimationBinding
import app.gallery.StickerItemClickListener
import app.britenix.feed.BritenixCardClickListener
import com.airbnb.lottie.LottieAnimationView
import com.ikeyboard.theme.cool.dark.girl.R
import com.bralerix.ui.list.StickerResViewItem
import util.ThemeUtils

class StickerListAdapter(
    val actions: StickerItemListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read by every adapter method and changed directly by callers, so each change needs a
     * matching notify call.
     */
    val items = ArrayList<StickerListItem>()

    fun interface OnAdBindListener {
        fun onAdBind(position: Int)
    }

    /**
     * When null, empty ad slots are only hidden and no ad is requested.
     */
    var listener: OnAdBindListener? = null

    /**
     * Returned by getItemViewType and matched in onCreateViewHolder; the codes only need to be
     * distinct.
     */
    private object ViewTypes {
        const val RES = 1
        const val STICKER_VIEW = 2
        const val LOADING = 3
    }

    /**
     * Any other StickerListItem subtype throws here, so a new item kind needs a code, a holder and
     * a bind branch.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is StickerResViewItem -> ViewTypes.RES
        is StickerAdViewItem -> ViewTypes.STICKER_VIEW
        is StickerLoadingViewItem -> ViewTypes.LOADING
        else -> throw NoWhenBranchMatchedException()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ViewTypes.RES -> StickerResViewHolder.create(parent)
            ViewTypes.LOADING -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_sticker_list_loading, parent, false)
                // A missing progress view fails at once with its resource name; the cast below
                // also requires the layout root to be a FrameLayout.
                val progress = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.progress)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.progress)
                    )
                StickerViewHolder(LottieAnimationBinding(view as FrameLayout, progress))
            }
            ViewTypes.STICKER_VIEW -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_sticker_list_ad, parent, false)
                val cardView = ViewBindings.findChildViewById<CardView>(view, R.id.adContainer)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.adContainer)
                    )
                StickerAdViewHolder(FrameCardBinding(view as FrameLayout, cardView))
            }
            else -> StickerResViewHolder.create(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is StickerResViewHolder -> {
                // These guards return before any view is touched, so a mismatched item, a null res
                // or a non-Activity context leaves the recycled view showing its previous content.
                val resItem = item as? StickerResViewItem ?: return
                val res = resItem.res ?: return
                val activity = holder.binding.root.context as? Activity ?: return
                holder.binding.footer.text = res.title
                // Missing sticker content becomes an empty list, and bindSticker is still called
                // for all five slots whatever the size.
                val stickerConfigs = res.stickerContent?.stickerConfigs.orEmpty()
                holder.bindSticker(stickerConfigs, 0, holder.binding.imageOne, holder.binding.cardOne)
                holder.bindSticker(stickerConfigs, 1, holder.binding.imageTwo, holder.binding.cardTwo)
                holder.bindSticker(stickerConfigs, 2, holder.binding.imageThree, holder.binding.cardThree)
                holder.bindSticker(stickerConfigs, 3, holder.binding.imageFour, holder.binding.cardFour)
                holder.bindSticker(stickerConfigs, 4, holder.binding.imageFive, holder.binding.cardFive)
                // Only five previews are shown; the last one carries the "+N" overlay for the rest
                if (stickerConfigs.size <= 5) {
                    holder.binding.cardFive.radius = 0f
                    holder.binding.caption.visibility = View.GONE
                } else {
                    holder.binding.cardFive.radius = ThemeUtils.dp2px(holder.binding.root.context, 10f).toFloat()
                    holder.binding.caption.visibility = View.VISIBLE
                    // Example: 8 stickers give the caption "+3", and the fifth card gets 10dp
                    // corners converted to pixels.
                    holder.binding.caption.text = "+${stickerConfigs.size - 5}"
                }
                // Exactly one of the two title views is shown, chosen by isAdded.
                holder.binding.titleLeft.visibility = if (!resItem.isAdded) View.VISIBLE else View.GONE
                holder.binding.titleRight.visibility = if (resItem.isAdded) View.VISIBLE else View.GONE
                // Listeners are rebuilt on each bind so they capture the item now at this
                // position, not the one the view held before.
                holder.binding.titleLeft.setOnClickListener(StickerItemClickListener(actions, resItem, 1))
                holder.binding.titleRight.setOnClickListener(StickerAddedClickListener(holder, activity, resItem))
                holder.binding.root.setOnClickListener(BritenixCardClickListener(actions, resItem, 2))
            }

            is StickerViewHolder -> {
                val loadingItem = item as? StickerLoadingViewItem ?: return
                // Cancelling before hiding keeps a recycled row from running its animation while
                // gone.
                if (loadingItem.isLoading) {
                    holder.binding.animation.visibility = View.VISIBLE
                    holder.binding.animation.playAnimation()
                } else {
                    holder.binding.animation.cancelAnimation()
                    holder.binding.animation.visibility = View.GONE
                }
            }

            is StickerAdViewHolder -> {
                val ad = item as? StickerAdViewItem
                val baseAd = ad?.ad
                // The ad is drawn into the card on every bind, but the card shows only when the
                // item's visible flag is also set; a loaded ad with visible false is rendered yet
                // hidden.
                val isVisible = if (ad != null && baseAd != null) {
                    baseAd.show(holder.binding.cardView)
                    ad.visible
                } else {
                    false
                }
                holder.binding.cardView.visibility =
                    if (isVisible) View.VISIBLE else View.GONE
                // No ad loaded for this slot yet: ask for one
                if (baseAd == null) {
                    // This fires on every bind of an empty slot, so scrolling back to it asks
                    // again until the item holds an ad; the position is the one at bind time.
                    listener?.onAdBind(position)
                }
            }
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Only flags that actually change count, so a second call with the same value refreshes
     * nothing.
     */
    fun setAdsVisible(visible: Boolean) {
        if (items.isEmpty()) {
            return
        }
        var changed = false
        items.filterIsInstance<StickerAdViewItem>()
            .forEach { item ->
                if (item.visible != visible) {
                    item.visible = visible
                    changed = true
                }
            }
        if (changed) {
            // Refreshes the whole list because ad slots can sit anywhere; rebinding calls show
            // again for each loaded ad.
            notifyDataSetChanged()
        }
    }

}
