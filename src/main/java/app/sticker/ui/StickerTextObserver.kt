/*
 * Hides the loading indicator, then puts non-blank text into the GIF label; null or blank text
 * leaves the old label.
 */
package app.sticker.ui

import android.view.View
import com.bralerix.ui.Sticker2ContentActivity

internal class StickerTextObserver(private val stickerActivity: Sticker2ContentActivity) :
    (String?) -> Unit {
    override fun invoke(text: String?) {
        stickerActivity.binding().loadingIndicator.visibility = View.GONE
        if (text != null && !text.isBlank()) {
            stickerActivity.binding().gifLabel.text = text
        }
    }

}
