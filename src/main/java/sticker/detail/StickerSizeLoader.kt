/*
 * Measures a sticker element's bitmap width, height and byte count by loading it through Glide
 * synchronously. get() blocks, so callers run it on the IO dispatcher. Any failure, including a
 * missing context, yields DEFAULT_SIZE_INFO.
 */
package sticker.detail

import com.bumptech.glide.Glide
import com.bralerix.data.model.ResStickerElement
import com.bralerix.data.model.StickerSizeInfo

import appcontext.AppContextHolder as ContextHolder

class StickerSizeLoader(val element: ResStickerElement) {
    suspend fun load(): StickerSizeInfo {
        return try {
            val sharedCtx = ContextHolder.getInstance().getContext()!!
            val futureTarget = Glide.with(sharedCtx)
                .asBitmap()
                .load(element)
            val bitmap = futureTarget.submit().get()
            StickerSizeInfo(bitmap.width, bitmap.height, bitmap.byteCount.toLong())
        } catch (ex: Exception) {
            StickerDetailViewModel.DEFAULT_SIZE_INFO
        }
    }
}
