/*
 * Fetches four recommendation sections at once and publishes each one's title, key and first items
 * through LiveData for the download page. The sticker and text-art sections load one page each.
 * The theme section pages through loadMore, which keeps an offset and a busy flag across calls.
 * All LiveData writes use setValue, so callers must run on the main thread.
 */
package app.loading

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import appcontext.AppContextHolder
import britenix.BritenixType
import com.bralerix.data.model.Item
import com.bralerix.data.model.ThemeItem
import com.bralerix.ui.britenix.list.BritenixViewItem
import com.bralerix.ui.list.StickerResViewItem
import data.source.remote.DatasetRemoteDataSource
import data.source.remote.KaomojiRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import store.StickerStore

/**
 * The "you may also like" feed of the download page: sticker packs, keyboard themes (paged), text
 * art and the wallpaper section whose key the wallpaper grid loads. Section titles go out as
 * (slot, title): 10 stickers, 6 themes, 8 text art, 0 wallpapers.
 */
class DownloadRecommendViewModel : ViewModel() {

    var pageName = ""

    private val stickerData = MutableLiveData<List<StickerResViewItem>>()
    val stickerItems: LiveData<List<StickerResViewItem>> get() = stickerData
    /**
     * Same data as stickerItems under a second name.
     */
    val stickerLiveData: LiveData<List<StickerResViewItem>> get() = stickerData

    private val themeData = MutableLiveData<List<Item>>()
    val themeItems: LiveData<List<Item>> get() = themeData

    private val talleTorData = MutableLiveData<List<BritenixViewItem>>()
    val talleTorItems: LiveData<List<BritenixViewItem>> get() = talleTorData

    private val wallpaperKeyData = MutableLiveData<String>()
    val keyboardPageKeyData: LiveData<String> get() = wallpaperKeyData

    private val titleData = MutableLiveData<Pair<Int, String>>()
    val layoutTitleData: LiveData<Pair<Int, String>> get() = titleData

    /** The sections' category keys, which their More links open the full lists by. */
    var stickerKey: String? = null
        private set
    var talleTorKey: String? = null
        private set
    var themeSection: String? = null
        private set
    /**
     * Count of themes received so far, used as the next request's start.
     */
    private var themeOffset = 0
    private var loadingThemes = false

    /**
     * The four requests run concurrently, but their results are applied in a fixed order, so a
     * slow sticker request holds back the rest.
     */
    suspend fun loadRecommendData() = coroutineScope {
        val stickers = async { DatasetRemoteDataSource.getStickerCategory(STICKER_DATA_SET).firstOrNull() }
        val themes = async { DatasetRemoteDataSource.getKeyboardPageData(THEME_DATA_SET).firstOrNull() }
        val textArt = async { KaomojiRepository.fetchCategory(BritenixType.TEXT_ART, TEXT_ART_TYPE) }
        val wallpapers = async { DatasetRemoteDataSource.getWallpaperPageData(WALLPAPER_DATA_SET)?.sections?.firstOrNull() }

        stickers.await()?.let { section ->
            titleData.value = 10 to (section.title ?: "")
            stickerKey = section.key
            section.key?.let { key ->
                val items = DatasetRemoteDataSource.getStickerList(key, 0, SECTION_SIZE).map { StickerResViewItem(it, false) }
                refreshStickers(items.toMutableList())
            }
        }
        themes.await()?.let { section ->
            titleData.value = 6 to (section.title ?: "")
            themeSection = section.key
            // On a first call the offset is still 0, so this fetches the first page.
            loadMore()
        }
        // This result is used without a null check; its title is published only when present.
        textArt.await().let { category ->
            category.title?.let { titleData.value = 8 to it }
            talleTorKey = category.key
            category.key?.let { key ->
                talleTorData.value = KaomojiRepository.fetchKaomojis(key, BritenixType.TEXT_ART.code, 0, SECTION_SIZE)
            }
        }
        wallpapers.await()?.let { section ->
            titleData.value = 0 to (section.title ?: "")
            section.key?.let { wallpaperKeyData.value = it }
        }
    }

    /** The next page of recommended themes, after those shown; nothing while a page loads. */
    suspend fun loadMore() {
        val key = themeSection ?: return
        // A second call while a page is in flight returns at once, so the same offset is not
        // requested twice.
        if (loadingThemes) return
        loadingThemes = true
        val page = DatasetRemoteDataSource.getKeyboardSectionData(key, themeOffset, SECTION_SIZE).orEmpty()
        // An empty or missing page leaves the offset and list as they were, so the next call asks
        // for the same offset again.
        if (page.isNotEmpty()) {
            // Example: six themes shown and a page of four returned moves the offset from 6 to 10.
            themeOffset += page.size
            // Builds a new list from the old one plus the new page, so observers get a fresh
            // object each time.
            themeData.value = themeData.value.orEmpty() + page.map { ThemeItem(it) }
        }
        loadingThemes = false
    }

    /** Marks the packs the user has already added, then shows the list again. */
    suspend fun refreshStickers(images: MutableList<StickerResViewItem>) {
        // The store read runs on the IO dispatcher; the marking and publishing below resume on the
        // caller's dispatcher.
        val added = withContext(Dispatchers.IO) {
            StickerStore.getInstance().getAddedStickers(AppContextHolder.getInstance().context)
        }
        // A pack counts as added when any stored sticker has the same key; null entries never
        // match.
        images.forEach { item -> item.added = added.any { it?.key == item.res.key } }
        stickerData.value = images
    }

    private companion object {
        const val STICKER_DATA_SET = "sticker_main"
        const val THEME_DATA_SET = "kbtheme_main"
        const val TEXT_ART_TYPE = "talletor"
        const val WALLPAPER_DATA_SET = "wallpaper_main"
        const val SECTION_SIZE = 6
    }
}
