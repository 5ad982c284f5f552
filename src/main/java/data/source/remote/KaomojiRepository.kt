package data.source.remote

import app.wallpaper.source.RemoteServices
import britenix.BritenixPageCategory
import britenix.BritenixType
import britenix.db.removeUnlockedBritenixCoroutine
import britenix.db.saveUnlockedBritenixCoroutine
import com.bralerix.ui.britenix.data.BritenixKbGroup
import com.bralerix.ui.britenix.data.BritenixProfile
import com.bralerix.ui.britenix.list.BritenixViewItem
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Kaomoji, text-art and quote packs of the content server, and the Gson that stores their lines.
 */
object KaomojiRepository {

    object GsonProvider {
        private val gson = Gson()
        fun gson(): Gson = gson
    }

    val gsonProvider = GsonProvider

    /**
     * The first category of the type's data set ("<dataType>_main"); key and title are null when
     * there is none.
     */
    suspend fun fetchCategory(type: BritenixType, dataType: String): BritenixPageCategory {
        val section = DatasetRemoteDataSource.request {
            RemoteServices.api.getPageByType(dataType, "${dataType}_main").data?.sections?.firstOrNull()
        }
        return BritenixPageCategory(type, section?.title, section?.key)
    }

    /** One page of a category's packs; empty on failure or past the end. */
    suspend fun fetchKaomojis(sectionKey: String, type: Int, offset: Int, size: Int): List<BritenixViewItem> {
        val items = DatasetRemoteDataSource.request {
            RemoteServices.api.getBritenixSection(sectionKey, offset, size).data?.sections?.firstOrNull()?.items
        } ?: return emptyList()
        return items.map { BritenixViewItem(it) }
    }

    /** Drops an unlocked pack (and its keyboard group once empty) from the database, on IO. */
    suspend fun removeUnlockedBritenix(profile: BritenixProfile) =
        withContext(Dispatchers.IO) { removeUnlockedBritenixCoroutine(profile) }

    /** Stores an unlocked pack with its keyboard group, on IO. */
    suspend fun saveUnlockedBritenix(profile: BritenixProfile) = withContext(Dispatchers.IO) {
        saveUnlockedBritenixCoroutine(profile, BritenixKbGroup(profile.kbGroupKey, profile.type, null, profile.title))
    }

    /** One pack with its lines; null when it is unknown or the request fails. */
    suspend fun fetchContent(key: String): BritenixViewItem? =
        DatasetRemoteDataSource.request { RemoteServices.api.getBritenixResource(key).data }
            ?.let { BritenixViewItem(it) }
}
