/*
 * Saves a sticker resource into StickerStore as a sticker group and announces it with a local
 * broadcast. The first sticker config is measured on the IO dispatcher to get its size, and the
 * default size is used when there are no configs. The broadcast goes out only when the store
 * reports a successful insert.
 */
package sticker.detail

import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.bralerix.data.model.ResStickerItem

import appcontext.AppContextHolder as ContextHolder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import store.StickerStore
import sticker2.toStickerGroup

class SaveStickerTask(val viewModel: StickerDetailViewModel, val stickerRes: ResStickerItem) {
    suspend fun run() {
        // Without an app context the save is skipped silently.
        val appCtx = ContextHolder.getInstance().getContext() ?: return
        val stickerContent = stickerRes.stickerContent
        val firstEl = stickerContent?.stickerConfigs?.let { configs ->
            configs.firstOrNull()
        }
        val copiedSizeInfo = if (firstEl != null) {
            withContext(Dispatchers.IO) {
                val loader = StickerSizeLoader(firstEl)
                loader.load()
            }
        } else {
            StickerDetailViewModel.DEFAULT_SIZE_INFO
        }
        val insertRes = StickerStore.getInstance().addStickerGroup(
            appCtx,
            stickerRes.toStickerGroup(copiedSizeInfo)
        )
        if (insertRes) {
            val intent = Intent("com.ikeyboard.theme.cool.dark.girl.sticker_added")
            LocalBroadcastManager.getInstance(appCtx).sendBroadcast(intent)
        }
    }
}
