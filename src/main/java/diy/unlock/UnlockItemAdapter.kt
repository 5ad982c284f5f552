/*
 * Binds unlock items to the rows of a RecyclerView. Each view holder is built by looking up every
 * required child view, and creation fails with the missing view's resource name if any of them is
 * absent. Binding first hides all type-specific views, then shows and loads the ones that match
 * the item's type. It then picks the locked, loading or unlocked state from the item's flags.
 * Callers change items in place and notify the changed positions themselves.
 */
package diy.unlock

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.PreviewImageBinding
import app.gallery.DrawableLoadListener
import app.gallery.ItemViewHolder
import app.gallery.StickerItemClickListener
import extensions.hide
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ikeyboard.theme.cool.dark.girl.R
import com.quaberia.diy.theme.complete.model.DiyUnlockItem
import com.quaberia.diy.theme.res.model.getLocalSoundDrawable
import com.bralerix.ui.weiget.CenterTextLayout
import com.bralerix.widget.RatioImageView

/**
 * Clicks reach itemClickListener through each ItemViewHolder, which receives the listener when it
 * is created.
 */
class UnlockItemAdapter(context: Context, private val itemClickListener: OnItemClickListener) :
    RecyclerView.Adapter<ItemViewHolder>() {

    /**
     * This list is public and mutable: handlers flip hasLoading and hasUnlocked on these items
     * directly, so the adapter learns of changes only through the notifyItemChanged calls those
     * handlers make.
     */
    val items = arrayListOf<DiyUnlockItem>()
    private val inflater = LayoutInflater.from(context)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = inflater.inflate(R.layout.item_diy_unlock_view, parent, false)
        // Id of the child view looked up last, reported when it is missing
        var missingId = R.id.btnUnlockAd
        // Each lookup leaves run early on null. The return inside run leaves the whole method with
        // a holder, so the code after run executes only when a view is missing.
        run {
            val btnUnlockAd = ViewBindings.findChildViewById<CenterTextLayout>(view, R.id.btnUnlockAd) ?: return@run
            missingId = R.id.flImageContent
            // flImageContent, progressIcon and progressText are only checked for presence; they
            // are not passed into the binding.
            ViewBindings.findChildViewById<CardView>(view, R.id.flImageContent) ?: return@run
            missingId = R.id.ivBgImage
            val ivBgImage = ViewBindings.findChildViewById<RatioImageView>(view, R.id.ivBgImage) ?: return@run
            missingId = R.id.ivButton
            val ivButton = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivButton) ?: return@run
            missingId = R.id.ivComplete
            val ivComplete = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivComplete) ?: return@run
            missingId = R.id.ivContent
            val ivContent = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivContent) ?: return@run
            missingId = R.id.ivCustomBgTag
            val ivCustomBgTag =
                ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivCustomBgTag) ?: return@run
            missingId = R.id.ivFontThumb
            val ivFontThumb = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivFontThumb) ?: return@run
            missingId = R.id.llLoading
            val llLoading = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llLoading) ?: return@run
            missingId = R.id.progressIcon
            ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressIcon) ?: return@run
            missingId = R.id.progressText
            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.progressText) ?: return@run
            missingId = R.id.tvFontThumb
            val tvFontThumb = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvFontThumb) ?: return@run
            missingId = R.id.tvResText
            val tvResText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvResText) ?: return@run
            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException.
            val binding = PreviewImageBinding(
                view as ConstraintLayout,
                btnUnlockAd,
                ivBgImage,
                ivButton,
                ivComplete,
                ivContent,
                ivCustomBgTag,
                ivFontThumb,
                llLoading,
                tvFontThumb,
                tvResText
            )
            return ItemViewHolder(binding, itemClickListener)
        }
        // missingId names the lookup that failed. For example, it is ivButton when the first three
        // views exist and the fourth does not.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val resource = items[position]
        holder.binding.apply {
            val context = root.context
            // Holders are recycled, so every type-specific view is hidden, and any padding a local
            // sound icon added is cleared, before this item's type shows its own views.
            ratioImage.hide()
            iconFourth.hide()
            iconFirst.hide()
            iconFifth.hide()
            labelFirst.hide()
            iconThird.hide()
            iconThird.setPadding(0, 0, 0, 0)
            when (resource.type) {
                1 -> {
                    // The view is made INVISIBLE so it keeps its layout space while Glide loads,
                    // and the load listener is given the holder.
                    iconFirst.isInvisible = true
                    Glide.with(context).load(resource.imgUrl)
                        .placeholder(R.color.diy_item_res_place_holder)
                        .error(R.color.diy_item_res_place_holder)
                        .listener(DrawableLoadListener(holder))
                        .into(iconFirst)
                    labelSecond.text = context.getString(R.string.diy_unlock_item_button)
                }
                2 -> {
                    iconThird.isVisible = true
                    // For this type, the URL string is parsed into a Uri before loading.
                    Glide.with(context).load(resource.imgUrl.toUri())
                        .placeholder(R.color.diy_item_res_place_holder)
                        .error(R.color.diy_item_res_place_holder)
                        .into(iconThird)
                    labelSecond.text = context.getString(R.string.diy_unlock_item_effect)
                }
                3 -> {
                    // When the item has no sound, every image view in the row stays hidden.
                    resource.sound?.let { sound ->
                        iconThird.isVisible = true
                        // A sound of type 5 shows a remote preview image; any other sound shows a
                        // local drawable inset by padding.
                        if (sound.type == 5) {
                            Glide.with(this.root.context)
                                .load(sound.preview)
                                .placeholder(R.color.diy_item_res_place_holder)
                                .error(R.color.diy_item_res_place_holder)
                                .into(iconThird)
                        } else {
                            // This is 7 dp converted with the system display density, for example
                            // 21 px at density 3.0; toInt drops any fraction.
                            val padding = (7 * Resources.getSystem().displayMetrics.density).toInt()
                            iconThird.setPadding(
                                padding,
                                padding,
                                padding,
                                padding
                            )
                            iconThird.setImageDrawable(
                                sound.getLocalSoundDrawable(
                                    this.root.context
                                )
                            )
                        }
                        labelSecond.text = context.getString(R.string.diy_unlock_item_sound)
                    }
                }
                else -> {
                    ratioImage.isVisible = true
                    // An empty imgUrl means the image is local. Memory and disk caching are
                    // skipped, so each bind reads the current content at localImageUri rather than
                    // a cached copy.
                    if (resource.imgUrl.isEmpty())
                        Glide.with(context)
                            .load(resource.localImageUri)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .placeholder(R.color.diy_item_res_place_holder)
                            .error(R.color.diy_item_res_place_holder)
                            .into(ratioImage)
                    else
                        Glide.with(context)
                            .load(resource.imgUrl)
                            .placeholder(R.color.diy_item_res_place_holder)
                            .error(R.color.diy_item_res_place_holder)
                            .into(ratioImage)
                    // The tag icon appears only for items flagged with a custom background.
                    iconFourth.isVisible = resource.hasCustomBackground
                    labelSecond.text = context.getString(R.string.diy_unlock_item_background)
                }
            }

            // Unlocked rows hide both the unlock button and the loading view, whatever hasLoading
            // says.
            if (resource.hasUnlocked) {
                centerTextLayout.hide()
                linearContent.hide()
                iconSecond.isVisible = true
            } else {
                iconSecond.hide()
                // isEnabled follows enabledUnlock, and UnlockItemClickListener checks the same
                // flag before acting.
                centerTextLayout.isEnabled = resource.enabledUnlock
                // The button and the loading view are mutually exclusive: hasLoading, which
                // LoadingStateHandler sets, swaps one for the other.
                centerTextLayout.isVisible = !resource.hasLoading
                linearContent.isVisible = resource.hasLoading
            }

            // The listener is set again on every bind so it captures this position's item, not an
            // item from an earlier use of the recycled holder.
            centerTextLayout.setOnClickListener(StickerItemClickListener(holder, resource, 0))
        }
    }
}
