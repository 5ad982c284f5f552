/*
 * Holds one row of the list and fills its preview cards. Factory.create inflates the row layout,
 * looks up each required child and wraps them in a RatioCardGridBinding, throwing with the
 * resource name of the first child not found. bindSticker is then called per card with a list of
 * elements and a slot index. If the list has an element at that index, it is loaded into the image
 * with Glide and its card is shown; otherwise the card is hidden.
 */
package sticker.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.RatioCardGridBinding
import com.bumptech.glide.Glide
import com.ikeyboard.theme.cool.dark.girl.R
import com.bralerix.data.model.ResStickerElement
import com.bralerix.widget.RatioCardView

class StickerResViewHolder(val binding: RatioCardGridBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * INVISIBLE rather than GONE keeps the empty card's space, so the row layout does not shift;
     * both branches set visibility because a recycled holder may still carry the previous row's
     * state.
     */
    fun bindSticker(list: List<ResStickerElement>, pos: Int, iv: ImageView, card: View) {
        if (list.size > pos) {
            val it = list[pos]
            Glide.with(iv).load(it.url).into(iv)
            card.visibility = View.VISIBLE
        } else {
            card.visibility = View.INVISIBLE
        }
    }

    companion object Factory {
        fun create(parent: ViewGroup): StickerResViewHolder {
            // attachToRoot is false because the RecyclerView adds the row itself.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_sticker_list_res, parent, false)
            // Holds the id of the view being looked up, for the error message
            var id = R.id.btnAdd
            // A failed lookup returns from run with id still naming that view, so control falls
            // through to the throw below; only a full set of views reaches the return.
            run {
                val btnAdd = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
                id = R.id.btnAdded
                val btnAdded = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
                id = R.id.card_view1
                val cardView1 = ViewBindings.findChildViewById<RatioCardView>(view, id) ?: return@run
                id = R.id.card_view2
                val cardView2 = ViewBindings.findChildViewById<RatioCardView>(view, id) ?: return@run
                id = R.id.card_view3
                val cardView3 = ViewBindings.findChildViewById<RatioCardView>(view, id) ?: return@run
                id = R.id.card_view4
                val cardView4 = ViewBindings.findChildViewById<RatioCardView>(view, id) ?: return@run
                id = R.id.card_view5
                val cardView5 = ViewBindings.findChildViewById<RatioCardView>(view, id) ?: return@run
                id = R.id.ivPreview1
                val ivPreview1 = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
                id = R.id.ivPreview2
                val ivPreview2 = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
                id = R.id.ivPreview3
                val ivPreview3 = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
                id = R.id.ivPreview4
                val ivPreview4 = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
                id = R.id.ivPreview5
                val ivPreview5 = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
                id = R.id.layoutStickerPreview
                // Checked for presence only; the binding does not take this view.
                ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
                id = R.id.tv_count
                val tvCount = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
                id = R.id.tvTitle
                val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
                // The root must be a ConstraintLayout, or this cast fails.
                val binding = RatioCardGridBinding(
                    view as ConstraintLayout,
                    btnAdd, btnAdded, cardView1, cardView2, cardView3,
                    cardView4, cardView5, ivPreview1, ivPreview2, ivPreview3,
                    ivPreview4, ivPreview5, tvCount, tvTitle
                )
                return StickerResViewHolder(binding)
            }
            // Reached only after a lookup failed, so the message names the id missing from the
            // layout.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
