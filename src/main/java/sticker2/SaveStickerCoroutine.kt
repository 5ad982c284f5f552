/*
 * Saves a sticker item as a sticker group in the sticker store and, only when the store reports
 * success, sends a local broadcast announcing the addition. Size info comes from measuring the
 * first sticker config on the IO dispatcher.
 */
package sticker2

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bralerix.data.model.ResStickerItem
import appcontext.AppContextHolder as AppContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import store.StickerStore as StickerManager

internal suspend fun ResStickerItem.saveSticker() {
    val ctx = AppContext.getInstance().getContext() ?: return
    val element = stickerContent?.stickerConfigs?.firstOrNull()
    // Without any config, or if measuring fails, the default size info is used.
    val sizeInfo = element?.let {
        withContext(Dispatchers.IO) {
            getStickerSizeInfo(element)
        }
    } ?: StickerPreviewViewModel.DEFAULT_SIZE_INFO

    val succeed = StickerManager.getInstance().addStickerGroup(ctx, toStickerGroup(sizeInfo))
    if (succeed) {
        val intent = Intent("com.ikeyboard.theme.cool.dark.girl.sticker_added")
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent)
    }
}
