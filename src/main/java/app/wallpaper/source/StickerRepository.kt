/*
 * Loads sticker pages of 20 from the first category of the sticker_main dataset. The category key
 * is cached between calls in a field shared across the process. Any exception other than
 * cancellation yields an empty list.
 */
package app.wallpaper.source

import com.bralerix.data.model.ResStickerItem
import data.source.remote.DatasetRemoteDataSource
import kotlin.coroutines.cancellation.CancellationException

object StickerRepository {

    private var lastSectionKey: String? = null

    suspend fun fetchStickerList(offset: Int): List<ResStickerItem> {
        return try {
            // The section key is looked up again for the first page or when none is cached.
            if (lastSectionKey.isNullOrEmpty() || offset <= 0) {
                lastSectionKey = DatasetRemoteDataSource.getStickerCategory("sticker_main").firstOrNull()?.key
            }
            // If no category comes back, an empty list is returned without calling for stickers.
            val currentSectionKey = lastSectionKey ?: return emptyList()
            DatasetRemoteDataSource.getStickerList(currentSectionKey, offset, 20)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ArrayList()
        }
    }
}
