/*
 * Loads paged wallpaper lists for a query and publishes them through LiveData. loadInitial resets
 * the paging and ad counters, cancels any pending page and posts the first page to initialItems.
 * loadMore posts later pages to moreItems until an empty page clears hasMore. Both fetch through
 * fetchWallpapers, which uses loadedCount as the offset, and both pass results through insertAds,
 * whose counters carry across pages.
 */
package ui.wallpaper.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bralerix.data.model.Item
import com.bralerix.data.model.NativeAdItem
import com.bralerix.data.model.WallpaperItem
import com.bralerix.data.model.wallpaper.Wallpaper
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import ad.AdViewModel
import app.wallpaper.source.WallpaperRepository
import ui.wallpaper2.WpFeedNa

class WallpaperListViewModel: AdViewModel() {

    private val loadingLiveData = MutableLiveData<Boolean>()
    val loadingState get() = loadingLiveData
    /**
     * isLoading and isLoadingMore stop either kind of load from starting twice, and loadMore also
     * waits while an initial load runs.
     */
    private var isLoading = false
    private var isLoadingMore = false
    private var loadMoreJob: Job? = null

    val emptyLiveData = MutableLiveData<Boolean>()
    val emptyState get() = emptyLiveData

    private val initialItemsLiveData = MutableLiveData<List<Item>>()
    val initialItems get() = initialItemsLiveData

    private val moreItemsLiveData = MutableLiveData<List<Item>>()
    val moreItems get() = moreItemsLiveData

    var query = ""
    var hasMore = true
    var includeInternal = false
    /**
     * Offset for the next fetch, counting only fetched wallpapers and never the internal item or
     * ads.
     */
    private var loadedCount = 0
    private var adCount = 0
    private var itemsSinceAd = 0

    // Inserts a native ad after the 3rd item and then after every 9 items, up to 5 ads in total.
    private fun insertAds(list: List<Item>): List<Item> {
        if (list.isEmpty() || list.size < 3) return list
        val result = mutableListOf<Item>()
        list.forEach {
            result.add(it)
            itemsSinceAd++
            if (adCount < 5) {
                // The counters persist between calls: at itemsSinceAd 3 the first branch wins even
                // though (3 - 3) % 9 is also 0, so only one ad is added; later ads follow at 12,
                // 21, 30 and 39, after which adCount is 5.
                when {
                    itemsSinceAd == 3 -> {
                        result.add(NativeAdItem(null))
                        adCount++
                    }
                    (itemsSinceAd - 3) % 9 == 0 -> {
                        result.add(NativeAdItem(null))
                        adCount++
                    }
                }
            }
        }
        return result
    }

    private suspend fun fetchWallpapers(): List<Item> {
        val wallpaperData = WallpaperRepository.instance.getWallpaperSectionList(query, loadedCount)
        // A null result or one with no sections gives an empty list, which both loaders treat as
        // no data.
        return if (wallpaperData != null && wallpaperData.sections.isNotEmpty()) {
            val sections = wallpaperData.sections
            val items = mutableListOf<Item>()
            sections.forEach { section ->
                section.items
                    .map { WallpaperItem(it) }
                    .let { items.addAll(it) }
            }
            items
        } else emptyList()
    }

    fun loadInitial() {
        if (isLoading) return
        isLoading = true
        // Cancelling the pending page keeps results fetched for an older query from being posted
        // after the new first page.
        loadMoreJob?.cancel()
        isLoadingMore = false
        loadingLiveData.value = true
        loadedCount = 0
        itemsSinceAd = 0
        adCount = 0
        viewModelScope.launch {
            val items = fetchWallpapers()
            if (items.isEmpty()) emptyLiveData.value = true
            else {
                val list = mutableListOf<Item>()
                if (includeInternal) {
                    list.add(WallpaperItem(Wallpaper.internalWallpaper()))
                }
                list.addAll(items)
                initialItemsLiveData.value = insertAds(list)
                // With 20 fetched wallpapers plus the internal item, the list holds 21 entries and
                // one ad, yet loadedCount becomes 20.
                loadedCount += items.size
            }
            loadingLiveData.value = false
            isLoading = false
        }
    }

    fun loadMore() {
        if (isLoading || isLoadingMore || !hasMore) return
        isLoadingMore = true
        loadMoreJob = viewModelScope.launch {
            val items = fetchWallpapers()
            // A job cancelled by loadInitial stops here instead of posting stale items.
            if (!isActive) return@launch
            if (items.isEmpty()) {
                hasMore = false
                // An empty list is still posted, so observers learn that the load has finished.
                moreItemsLiveData.value = mutableListOf()
            } else {
                hasMore = true
                moreItemsLiveData.value = insertAds(items)
                loadedCount += items.size
            }
            isLoadingMore = false
        }
    }

    override fun getAd() = WpFeedNa

    override fun onCleared() {
        loadedCount = 0
        super.onCleared()
    }
}
