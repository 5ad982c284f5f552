/*
 * When called with true, opens the sticker detail screen through its tryout intent with extra
 * key_tryout_type set to 11, then finishes this activity; false does nothing.
 */
package app.sticker.ui

import com.bralerix.ui.Sticker2ContentActivity
import com.bralerix.ui.detail.StickerDetailActivity

internal class TryoutExitObserver(private val activity: Sticker2ContentActivity) :
    (Boolean) -> Unit {
    override fun invoke(exit: Boolean) {
        activity.apply {
            if (exit) {
                val intent =
                    StickerDetailActivity.tryoutIntent(this, null)
                intent.putExtra(
                    "key_tryout_type",
                    11
                )
                startActivity(intent)
                finish()
            }
        }
    }

}
