/*
 * Renders a mixed theme page feed in one RecyclerView: a keyboard preview, titles, loading rows,
 * native ads, theme entries and a fallback placeholder. Each item's class picks a layout id that
 * doubles as the view type, so getItemViewType and onCreateViewHolder must map the same ids to the
 * same holders. onBindViewHolder checks the holder's type before binding, so a mismatch is skipped
 * rather than crashing. Items and the click callback are set from outside, and setAdsVisible is
 * the only method here that notifies the adapter.
 */
package app.theme.adapter

import app.ui.click.ClickHandler
import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.camera.camera2.internal.compat.q_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.KeyboardPreviewBinding
import com.ikeyboard.theme.cool.dark.girl.R
import com.bralerix.data.model.Item
import com.bralerix.data.model.LoadingItem
import com.bralerix.data.model.NativeAdItem
import com.bralerix.data.model.ThemePageItem
import com.bralerix.data.model.TitleItem
import com.bralerix.data.model.keyboard.PreviewItem
import com.bralerix.plugin.keyboard.KeyboardView
import com.bralerix.plugin.view.KeyboardPreviewView
import com.bralerix.plugin.view.RippleTextView
import theme.holders.AdPlaceholderHolder
import theme.holders.ContentHolder
import theme.holders.NativeAdHolder
import theme.holders.TitleHolder
import viewholders.PreviewViewHolder
import viewholders.ThemePageViewHolder

/**
 * setAdsVisible refreshes the whole data set, so the lint warning about that is suppressed.
 */
@SuppressLint("NotifyDataSetChanged")
class ThemePageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Callers change this list directly, and any change made outside setAdsVisible needs its own
     * notify call.
     */
    val items = ArrayList<Item>()
    /**
     * A null value means theme taps do nothing. The value is read at click time, so setting it
     * after holders already exist still takes effect.
     */
    var themePageClickListener: ((ThemePageItem) -> Unit)? = null

    override fun getItemViewType(position: Int): Int {
        // The first matching branch wins. An item of none of the listed classes falls through to
        // the ad placeholder layout.
        return when (items[position]) {
            is PreviewItem -> {
                R.layout.preview_keyboard_item
            }
            is TitleItem -> {
                R.layout.title_item
            }
            is LoadingItem -> {
                R.layout.loading_item
            }
            is NativeAdItem -> {
                R.layout.native_ad_item
            }
            is ThemePageItem -> {
                R.layout.more_apps_item_no_title
            }
            else -> {
                R.layout.ad_placeholder_item
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.title_item -> {
                TitleHolder.FACTORY.create(parent)
            }
            R.layout.loading_item -> {
                ContentHolder.FACTORY.create(parent)
            }
            R.layout.preview_keyboard_item -> {
                // Inflate the preview layout and bind it, failing on the first missing child view
                val view = q_2.d(parent, R.layout.preview_keyboard_item, parent, false)
                // missingId names the view being looked up, so a failed check leaves it pointing
                // at the absent view. For stickerIV and stripeView it is set after the failed
                // lookup instead, with the same effect.
                var missingId = R.id.KeyboardContainer
                val keyboardContainer: KeyboardPreviewView? =
                    ViewBindings.findChildViewById(view, R.id.KeyboardContainer)
                if (keyboardContainer != null) {
                    missingId = R.id.applyV
                    val applyView: RippleTextView? = ViewBindings.findChildViewById(view, R.id.applyV)
                    if (applyView != null) {
                        missingId = R.id.keyPopupTV
                        // keyPopupTV, keyboardBackgroundIV, keyboardView, moreOptionIV and
                        // stickerIV are only checked to exist. The binding keeps just the root,
                        // the container, the apply view and the stripe.
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.keyPopupTV) != null) {
                            missingId = R.id.keyboardBackgroundIV
                            if (ViewBindings.findChildViewById<ImageView>(view, R.id.keyboardBackgroundIV) != null) {
                                missingId = R.id.keyboardView
                                if (ViewBindings.findChildViewById<KeyboardView>(view, R.id.keyboardView) != null) {
                                    missingId = R.id.moreOptionIV
                                    if (ViewBindings.findChildViewById<ImageView>(view, R.id.moreOptionIV) != null) {
                                        // The cast throws if the layout's top view is not a
                                        // ConstraintLayout.
                                        val root = view as ConstraintLayout
                                        if (ViewBindings.findChildViewById<ImageView>(view, R.id.stickerIV) != null) {
                                            val stripeView: FrameLayout? =
                                                ViewBindings.findChildViewById(view, R.id.stripeView)
                                            if (stripeView != null) {
                                                return PreviewViewHolder(
                                                    KeyboardPreviewBinding(root, keyboardContainer, applyView, stripeView)
                                                )
                                            }
                                            missingId = R.id.stripeView
                                        } else {
                                            missingId = R.id.stickerIV
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // This line is reached only when a lookup returned null. For example, if every
                // view but stripeView was found, the message gives the resource name of
                // stripeView.
                throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
                )
            }
            R.layout.native_ad_item -> {
                NativeAdHolder.FACTORY.create(parent)
            }
            R.layout.more_apps_item_no_title -> {
                // The lambda runs on each tap and forwards the tapped item to whatever listener is
                // set at that moment.
                ThemePageViewHolder.FACTORY.create(parent){
                    themePageClickListener?.invoke(it)
                }
            }
            else -> {
                AdPlaceholderHolder.FACTORY.create(parent)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // LoadingItem and placeholder rows have no branch here, so they keep the state they were
        // created with.
        when (val item = items[position]) {
            is PreviewItem -> {
                if (holder is PreviewViewHolder) {
                    val onPreviewClick: (Boolean) -> Unit = {}
                    holder.binding.keyboardPreviewView.set(item.packageName)
                    // A tap on the preview and a tap on the apply view both route to the same
                    // lambda.
                    holder.binding.keyboardPreviewView.setOnClickListener { onPreviewClick(false) }
                    holder.binding.rippleTextView.setOnClickListener(ClickHandler(onPreviewClick, 17))
                    holder.binding.keyboardPreviewView.refresh()
                }
            }
            is TitleItem -> {
                if (holder is TitleHolder) {
                    holder.bind(item)
                }
            }
            is NativeAdItem -> {
                if (holder is NativeAdHolder) {
                    holder.run {
                        // When the item has no ad, show stays false and the frame is hidden. When
                        // there is an ad, it is shown into the frame first, and the frame's
                        // visibility then follows hasShow.
                        var show = false
                        item.ad?.let {
                            it.show(binding.contentFrame)
                            show = item.hasShow
                        }
                        binding.contentFrame.visibility = if (show) View.VISIBLE else View.GONE
                    }
                }
            }
            is ThemePageItem -> {
                if (holder is ThemePageViewHolder) {
                    holder.bind(item)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }


    fun setAdsVisible(visible: Boolean) {
        // An empty list returns early, so no notify happens.
        if (items.isEmpty()) return
        // Only the flag changes here. The full rebind that follows applies it through
        // onBindViewHolder, which shows or hides each ad frame.
        items.filterIsInstance<NativeAdItem>().forEach {
            it.hasShow = visible
        }
        notifyDataSetChanged()
    }
}
