/*
 * Fetches wallpaper pages and sections from DatasetRemoteDataSource, maps them to app models, and
 * overlays unlock state from UnlockStateSource. Page listings first turn a page key into the key
 * of that page's first section, cached in memory per page key, and then request that section 20
 * items at a time. markUnlocked sets the state and launches UnlockWallpaperAction in GlobalScope.
 */
package app.wallpaper.source

import android.util.Log
import com.bralerix.data.model.dataset.PageSectionItem
import com.bralerix.data.model.wallpaper.Wallpaper
import com.bralerix.data.model.wallpaper.WallpaperData
import com.bralerix.data.model.wallpaper.api.toWallpaper
import com.bralerix.data.model.wallpaper.api.toWallpaperData
import com.bralerix.data.model.wallpaper.set
import data.source.remote.DatasetRemoteDataSource
import debug.DebugConfig
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unlock.UnlockLogMessage
import unlock.UnlockStateSource
import unlock.UnlockWallpaperAction

object WallpaperRepository {
    val instance: WallpaperRepository get() = this

    /**
     * Maps a page key to its first section key; only non-null keys from a remote fetch are stored.
     */
    private val sectionKeyCache = mutableMapOf<String, String>()

    suspend fun getHomeWallpaperCategories(): List<PageSectionItem> {
        val page = DatasetRemoteDataSource.getWallpaperPageData("wallpaper_main")
        return page?.sections ?: emptyList()
    }

    suspend fun getSectionKey(pageKey: String, page: Int): String? {
        // Loading the first page drops the cached section key so it is fetched again
        if (page <= 0) {
            sectionKeyCache.remove(pageKey)
        }

        // An empty cached key counts as a miss and falls through to a remote fetch.
        sectionKeyCache[pageKey]
            ?.takeIf(String::isNotEmpty)
            ?.let { return it }

        // Returns null and caches nothing when the page or its first section is missing.
        return DatasetRemoteDataSource.getWallpaperPageData(pageKey)
            ?.sections
            ?.firstOrNull()
            ?.key
            ?.also { sectionKeyCache[pageKey] = it }
    }

    suspend fun getWallpaperResource(wallpaper: Wallpaper): Wallpaper? {
        // The caller's state is copied onto the fetched wallpaper, so the result keeps its unlock
        // status.
        return DatasetRemoteDataSource.getWallpaperResource(wallpaper.key)
            ?.toWallpaper()
            ?.also { remoteWallpaper ->
                remoteWallpaper.state set wallpaper.state
            }
    }

    suspend fun getWallpaperSectionData(pageKey: String, page: Int): WallpaperData? {
        // A null section key ends the call before any section request.
        val sectionKey = getSectionKey(pageKey, page) ?: return null
        return DatasetRemoteDataSource.getWallpaperSectionData(sectionKey, page, 20)
            ?.toWallpaperData()
    }

    suspend fun getWallpaperSectionList(sectionKey: String, page: Int): WallpaperData? {
        return DatasetRemoteDataSource.getWallpaperSectionData(sectionKey, page, 20)
            ?.toWallpaperData()
            .syncUnlockState()
    }

    suspend fun getWallpapers(pageKey: String, page: Int): WallpaperData? {
        // Unlike getWallpaperSectionData, this result has unlock state overlaid.
        return getWallpaperSectionData(pageKey, page).syncUnlockState()
    }

    suspend fun WallpaperData?.syncUnlockState(): WallpaperData? {
        val data = this ?: return null

        val unlockedWallpapers = UnlockStateSource.getUnlockedWallpapers()
        if (unlockedWallpapers.isEmpty()) {
            return data
        }

        if (DebugConfig.enabled) {
            Log.d("ThemeLog", "unlocked ${unlockedWallpapers.map { it.key }}")
        }

        // Items are changed in place, and each one scans the whole unlocked list. If two unlocked
        // entries share a key, the first one wins.
        data.sections.forEach { section ->
            section.items.forEach { wallpaper ->
                unlockedWallpapers.firstOrNull { unlocked ->
                    unlocked.key == wallpaper.key
                }?.let { unlocked ->
                    wallpaper.state set unlocked.state
                }
            }
        }

        return data
    }

    fun markUnlocked(wallpaper: Wallpaper?) {
        if (wallpaper == null) return

        // The state changes at once, before the launched action runs.
        wallpaper.state.unlockedType = 1

        // The Job is discarded, so the caller cannot see whether the action fails.
        GlobalScope.launch(block = UnlockWallpaperAction(wallpaper))
        if (DebugConfig.enabled) {
            Log.d("ThemeLog", UnlockLogMessage(wallpaper).invoke())
        }
    }
}
