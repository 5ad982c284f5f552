package sticker2

import android.os.Handler
import android.os.Looper
import app.binding.StickerStoreBinding
import sticker.ui.StickerStoreFragment

/** Opens the Customize+ page at tabIndex, once the store's view is there. */
class TabSelectTask(private val fragment: StickerStoreFragment, private val tabIndex: Int) : Runnable {
    override fun run() {
        if (fragment.view == null) {
            // Added but not laid out yet: try again on the next pass.
            if (fragment.isAdded) Handler(Looper.getMainLooper()).post(this)
            return
        }
        (fragment.binding as StickerStoreBinding).viewPager.setCurrentItem(tabIndex, false)
    }
}
