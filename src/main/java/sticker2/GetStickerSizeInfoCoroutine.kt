/*
 * Decodes the sticker element into a bitmap with Glide, blocking until it is ready, and returns
 * its width, height and byte count as size info.
 */
package sticker2

import com.bumptech.glide.Glide
import com.bralerix.data.model.ResStickerElement
import com.bralerix.data.model.StickerSizeInfo
import appcontext.AppContextHolder as AppContext

internal suspend fun getStickerSizeInfo(element: ResStickerElement): StickerSizeInfo {
    return try {
        // 非主线程获取
        val bitmap = Glide.with(AppContext.getInstance().getContext())
            .asBitmap()
            .load(element)
            .submit().get()
        StickerSizeInfo(bitmap.width, bitmap.height, bitmap.byteCount.toLong())
    } catch (e: Exception) {
        // Any load or decode failure yields the shared default size instead of propagating.
        StickerPreviewViewModel.DEFAULT_SIZE_INFO
    }
}
