/*
 * Keeps a paged list of items of one type with ad slots mixed in. fetchNext loads the first page,
 * or the next page once offset is positive, and buildListWithAds merges each page, placing an ad
 * every adInterval items. Slots whose ad has not loaded yet hold a placeholder, which
 * replaceWithAd later swaps for the loaded ad. All writes go through LiveData.setValue, so calls
 * must run on the main thread.
 */
package app.britenix.feed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ads2.BaseAd as Ad
import com.bralerix.ui.britenix.list.BritenixListItem
import com.bralerix.ui.britenix.list.BritenixViewItem
import analytics.TaFeedNaEvent
import data.source.remote.KaomojiRepository
import britenix.BritenixType
import kotlinx.coroutines.launch
import java.util.LinkedList

class BritenixListViewModel : ViewModel() {
    /**
     * Start of the next page to fetch. 0 means the first page has not loaded yet, and -1 means a
     * later page came back empty, so paging stops.
     */
    private var offset = 0

    private var isLoadingMore = false

    val items = MutableLiveData<List<BritenixListItem>>()
    val itemsLive: LiveData<List<BritenixListItem>> = items

    /**
     * 记录展示广告的位置
     */
    val pendingAdPositions = LinkedList<Int>()
    /**
     * Set to the head of pendingAdPositions each time replaceWithAd runs, and null once the queue
     * is empty.
     */
    val adPosition = MutableLiveData<Int>()
    val adPositionLive: LiveData<Int> = adPosition

    val loading = MutableLiveData<Boolean>()
    val loadingLive: LiveData<Boolean> = loading

    val endReached = MutableLiveData<Boolean>()
    val endReachedLive: LiveData<Boolean> = endReached

    val unlockSuccess = MutableLiveData<Boolean>()
    val unlockSuccessLive: LiveData<Boolean> = unlockSuccess

    private val adInterval = 3

    var query = ""
    var category = ""
    var britenixType: Int = 1

    /**
     * The transform receives the passed item, not the list element that matched it. Nothing
     * happens when the list is unset or when no item has the same key.
     */
    fun replaceItem(item: BritenixViewItem, transform: (BritenixViewItem) -> BritenixViewItem) {
        val list = items.value?.toMutableList() ?: return
        val index = list.indexOfFirst { it is BritenixViewItem && it.key == item.key }
        if (index < 0) return
        val newItem = transform(item)
        list[index] = newItem
        items.value = list
    }

    private fun buildListWithAds(list: List<BritenixViewItem>, britenixType: Int): List<BritenixListItem> {
        // Loading placeholders are dropped, so the result holds the earlier items plus the new
        // page, without the progress row.
        val allItems = items.value?.filter { it !is BritenixPlaceholderItem }?.toMutableList() ?: mutableListOf()
        val stickerCount = 4
        val quoteCount = 3
        val firstAdOffset = if (britenixType == 2) quoteCount else stickerCount

        // Continue the interval after the last ad; without one, the first ad follows firstAdOffset items
        val previousAdIndex = allItems.indexOfLast { it is BritenixAdViewItem }
        // Example: with 10 items and the last ad at index 6, three items follow that ad. So
        // startIndex = 3 - 4 + 1 = 0, and an ad comes before the first new item. For stickers with
        // no ad and an empty list, startIndex is 4.
        val startIndex = if (previousAdIndex >= 0) {
            adInterval - (allItems.size - previousAdIndex) + 1
        } else {
            firstAdOffset - allItems.size
        }

        list.filter {
            it.britenixType == britenixType
        }.forEachIndexed { index, profile ->
            if (index >= startIndex && (index - startIndex) % adInterval == 0 && (previousAdIndex != -1 || index != 0) && index < list.size - 1) {
                val ad: Ad? = when (britenixType) {
                    1 -> TaFeedNaEvent.Primary
                    2 -> TaFeedNaEvent.Tertiary
                    3 -> TaFeedNaEvent.Secondary
                    else -> TaFeedNaEvent.Primary
                }.getLoadedAd()
                // If no ad is loaded, the slot keeps a placeholder for replaceWithAd to fill
                // later.
                val item = ad?.let { BritenixAdViewItem(ad) } ?: BritenixAdPlaceholderItem()
                allItems.add(item)
            }
            allItems.add(profile)
        }
        return allItems
    }

    /**
     * The list changes only when position is in range and the type's ad unit has a loaded ad. The
     * pending queue advances in every case.
     */
    fun replaceWithAd(position: Int, britenixType: Int) {
        val list = items.value ?: return
        if (position in list.indices) {
            val ad: Ad? = when (britenixType) {
                1 -> TaFeedNaEvent.Primary
                2 -> TaFeedNaEvent.Tertiary
                3 -> TaFeedNaEvent.Secondary
                else -> TaFeedNaEvent.Primary
            }.getLoadedAd()
            ad?.let {
                val newList = list.toMutableList().apply {
                    set(position, BritenixAdViewItem(ad))
                }
                items.value = newList
            }
        }
        adPosition.value = pendingAdPositions.pollFirst()
    }

    fun fetchNext() {
        if (offset == -1) return
        // Later pages add a loading placeholder and are skipped while one is in flight. From the
        // main thread, viewModelScope starts the coroutine at once, so isLoadingMore is set before
        // launch returns.
        if (offset > 0) {
            if (isLoadingMore) return
            viewModelScope.launch {
                items.value?.let {
                    isLoadingMore = true
                    items.value = it + BritenixPlaceholderItem()
                }
                val list = KaomojiRepository.fetchKaomojis(query, britenixType, offset, 20)
                if (list.isEmpty()) {
                    // An empty page ends paging. buildListWithAds still runs, so the loading
                    // placeholder is removed.
                    offset = -1
                } else {
                    offset += list.size
                }
                items.value = buildListWithAds(list, britenixType)
                isLoadingMore = false
            }
            return
        }
        viewModelScope.launch {
            loading.value = true
            endReached.value = false
            // With no query, the category for the type is fetched and its key becomes the query;
            // an unknown type falls back to BRITENIX.
            if (query.isEmpty()) {
                val category = KaomojiRepository.fetchCategory(
                    BritenixType.values().firstOrNull { it.code == britenixType } ?: BritenixType.BRITENIX,
                    when (BritenixType.values().firstOrNull { it.code == britenixType } ?: BritenixType.BRITENIX) {
                        BritenixType.BRITENIX -> "britenix"
                        BritenixType.QUOTE -> "quote"
                        BritenixType.TEXT_ART -> "talletor"
                    }
                )
                query = category.key ?: ""
            }
            if (query.isEmpty()) {
                loading.value = false
                endReached.value = true
                return@launch
            }
            val list = KaomojiRepository.fetchKaomojis(query, britenixType, offset, 20)
            loading.value = false
            if (list.isEmpty()) {
                endReached.value = true
                return@launch
            }
            // offset advances only after a non-empty first page. An empty one leaves it at 0, so
            // the next call tries the first load again, now with the query set.
            offset += list.size
            items.value = buildListWithAds(list, britenixType)
        }
    }

    /** Listener type of the list's loads; its implementers (o_2) name no member of it. */
    interface Callback
}
