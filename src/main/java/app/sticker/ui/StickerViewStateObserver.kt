/*
 * Switches the sticker screen's panels according to the state. SUCCESS, EMPTY and ERROR each show
 * one of the content, empty and error views, hide the other two and turn loading off. LOADING
 * turns loading on, hides every panel and resets the input container to a gray border. It also
 * makes the avatar and GIF label invisible. A null state changes nothing.
 */
package app.sticker.ui

import android.view.View
import com.ikeyboard.theme.cool.dark.girl.R
import com.bralerix.ui.Sticker2ContentActivity
import state.StickerState

internal class StickerViewStateObserver(private val stickerActivity: Sticker2ContentActivity) :
    (StickerState?) -> Unit {
    override fun invoke(stickerState: StickerState?) {
        when (stickerState) {
            // None of the three result states shows avatarView or gifLabel again, so those views
            // keep whatever visibility they had.
            StickerState.SUCCESS -> {
                stickerActivity.binding().apply {
                    contentView.visibility = View.VISIBLE
                    emptyView.visibility = View.GONE
                    errorView.visibility = View.GONE
                    setLoading(false)
                }
            }
            StickerState.EMPTY -> {
                stickerActivity.binding().apply {
                    emptyView.visibility = View.VISIBLE
                    contentView.visibility = View.GONE
                    errorView.visibility = View.GONE
                    setLoading(false)
                }
            }
            StickerState.ERROR -> {
                stickerActivity.binding().apply {
                    errorView.visibility = View.VISIBLE
                    contentView.visibility = View.GONE
                    emptyView.visibility = View.GONE
                    setLoading(false)
                }
            }
            // LOADING hides errorView as well as retryView, so no earlier error stays
            // visible.
            null -> {}
            // INVISIBLE keeps the space that the avatar and label take in the layout, whereas GONE
            // would collapse it.
            StickerState.LOADING -> {
                stickerActivity.apply {
                    binding().apply {
                        setLoading(true)
                        emptyView.visibility = View.GONE
                        contentView.visibility = View.GONE
                        retryView.visibility = View.GONE
                        errorView.visibility = View.GONE
                        inputContainer.setBackgroundResource(R.drawable.bg_gray_border_corners_12dp)
                        avatarView.visibility = View.INVISIBLE
                        gifLabel.visibility = View.INVISIBLE
                    }
                }
            }
        }
    }
}
