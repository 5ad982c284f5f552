package sticker.list

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bralerix.plugin.track.TrackSpec
import com.bralerix.ui.list.StickerResViewItem
import com.bralerix.ui.detail.StickerDetailActivity

/** "Added" on a pack row: the pack is in the keyboard already, so it opens the try-out keyboard. */
class StickerAddedClickListener(
    private val holder: StickerResViewHolder,
    private val activity: Activity,
    private val item: StickerResViewItem
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The row may have left the list since this listener was set.
        if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
        val spec = TrackSpec().apply {
            type = "sticker"
            key = item.res.key
            title = item.res.title
        }
        activity.startActivity(StickerDetailActivity.tryoutIntent(activity, spec))
    }
}
