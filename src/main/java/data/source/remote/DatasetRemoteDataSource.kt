package data.source.remote

import app.wallpaper.source.RemoteServices
import com.bralerix.data.model.ResStickerItem
import com.bralerix.data.model.ResStickerSection
import com.bralerix.data.model.dataset.PageDataset
import com.bralerix.data.model.dataset.PageResourceItem
import com.bralerix.data.model.dataset.PageSectionItem
import com.bralerix.data.model.dataset.ResourceWallpaperData
import com.quaberia.diy.theme.res.model.DiyResourceApiData
import kotlin.coroutines.cancellation.CancellationException

/**
 * Data sets (category pages) and category sections of the content server. A failed request (no
 * network, a server error, an unknown key) gives null or an empty list, as each caller expects.
 */
object DatasetRemoteDataSource {

    /** The category tabs of the keyboard-theme home. */
    suspend fun getKeyboardPageData(dataSet: String): List<PageSectionItem> =
        request { RemoteServices.api.getThemePage(dataSet).data?.sections } ?: emptyList()

    /** One page of a theme category, from offset. */
    suspend fun getKeyboardSectionData(sectionKey: String, offset: Int, size: Int): List<PageResourceItem>? =
        request { RemoteServices.api.getThemeSection(sectionKey, offset, size).data?.sections?.firstOrNull()?.items }

    suspend fun getWallpaperPageData(dataSet: String): PageDataset? =
        request { RemoteServices.api.getWallpaperPage(dataSet).data }

    suspend fun getWallpaperSectionData(sectionKey: String, offset: Int, size: Int): PageDataset? =
        request { RemoteServices.api.getWallpaperSection(sectionKey, offset, size).data }

    suspend fun getWallpaperResource(key: String): ResourceWallpaperData? =
        request { RemoteServices.api.getWallpaperResource(key).data }

    /** The sticker categories of a data set. */
    suspend fun getStickerCategory(dataSet: String): List<ResStickerSection> =
        request { RemoteServices.api.getStickerPage(dataSet).data?.sections } ?: emptyList()

    /** One page of a sticker category's packs. */
    suspend fun getStickerList(sectionKey: String, offset: Int, size: Int): List<ResStickerItem> =
        request { RemoteServices.api.getStickerSection(sectionKey, offset, size).data?.sections?.firstOrNull()?.items }
            ?: emptyList()

    /** A page of DIY resources (diy_background, diy_effect, ...); an empty answer on failure. */
    suspend fun getDiyResource(dataSet: String, offset: Int = 0, size: Int = 20): DiyResourceApiData =
        request { RemoteServices.api.getDiyPage(dataSet, offset, size).data } ?: DiyResourceApiData()

    internal suspend fun <T> request(call: suspend () -> T?): T? =
        try {
            call()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
}
