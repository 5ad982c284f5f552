/*
 * Receives a label for the sticker screen and always hides the loading indicator first. Only a
 * non-blank label is then written to the GIF label, with an icon on its left.
 */
package app.sticker.ui

import android.view.View
import com.ikeyboard.theme.cool.dark.girl.R
import com.bralerix.ui.Sticker2ContentActivity
import appcontext.AppContextHolder
import util.ThemeUtils

internal class GifLabelObserver(private val stickerActivity: Sticker2ContentActivity) :
    (String?) -> Unit {
    override fun invoke(label: String?) {
        stickerActivity.binding().loadingIndicator.visibility = View.GONE
        if (label != null && !label.isBlank()) {
            stickerActivity.binding().gifLabel.text = label
            // The arguments are left, top, right and bottom drawables, and a zero leaves that side
            // without one.
            stickerActivity.binding().gifLabel.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_gifsticker,
                0,
                0,
                0
            )
            // The gap between icon and text is computed by ThemeUtils.dpToPx from 5.
            stickerActivity.binding().gifLabel.compoundDrawablePadding =
                ThemeUtils.dpToPx(AppContextHolder.instance.context, 5f)
        }
    }

}
