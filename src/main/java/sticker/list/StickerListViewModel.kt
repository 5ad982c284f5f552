/*
 * Keeps a paged sticker grid and publishes it through LiveData. fetchInitial and fetchMore load a
 * page, from the search source when query is set or otherwise by offset. Each page goes through
 * buildItems, which merges it into the current list with empty ad slots, and updateAddedStatus,
 * which flags stickers already stored locally. onStickerAdded later fills one slot with a loaded
 * ad, reports it through itemUpdate and moves the next queued index into pendingIndex.
 */
package sticker.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.state.FeedNabState
import app.wallpaper.source.StickerRepository
import com.bralerix.data.model.ResStickerItem
import com.bralerix.ui.list.StickerResViewItem
import appcontext.AppContextHolder
import data.source.remote.DatasetRemoteDataSource
import store.StickerStore as StickerDbService
import display.DisplayUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.ThemeUtils
import java.util.LinkedList

class StickerListViewModel : ViewModel() {

    /**
     * Current grid of stickers, ad slots and at most one loading marker; buildItems and
     * setLoadingItem build on whatever it holds.
     */
    val stickers = MutableLiveData<List<StickerListItem>>()
    val stickersLiveData: LiveData<List<StickerListItem>> = stickers

    val loading = MutableLiveData<Boolean>()
    val loadingLiveData: LiveData<Boolean> = loading

    val empty = MutableLiveData<Boolean>()
    val emptyLiveData: LiveData<Boolean> = empty

    /**
     * Queued slot positions; each onStickerAdded call moves the head into pendingIndex.
     */
    val pendingIndexes = LinkedList<Int>()

    val pendingIndex = MutableLiveData<Int?>()
    val pendingIndexLiveData: LiveData<Int?> = pendingIndex
    val mutablePendingIndex get() = pendingIndex

    val itemUpdate = MutableLiveData<Pair<Int, AdItem>>()
    val itemUpdateLiveData: LiveData<Pair<Int, AdItem>> = itemUpdate

    /**
     * Columns per row, and also the spacing of ad slots; fetchInitial never sets it below 8.
     */
    var spanCount = 8

    var hasMore = true

    /**
     * Offset of the next page, counting sticker entries only, not ad slots or the marker.
     */
    var loadedCount = 0
    var isLoadingMore = false

    var searchText = ""
    var query = ""

    suspend fun updateAddedStatus(items: List<StickerListItem>) {
        val addedStickers = withContext(Dispatchers.IO) {
            // Runs on the IO dispatcher so the local store read stays off the main thread.
            StickerDbService.getInstance().getAddedStickers(AppContextHolder.getInstance().context)
        }
        items.filterIsInstance<StickerResViewItem>().forEach {
            it.added = addedStickers.any { sc -> sc?.key == it.res.key }
        }
    }

    fun fetchInitial() {
        val context = AppContextHolder.getInstance().context
        if (context != null) {
            // Integer division: a 2560 px screen at 2 px per dp gives (2560 + 120 - 272) / 220 =
            // 10 columns.
            val span = (((DisplayUtils.getScreenWidth(context) + ThemeUtils.dpToPx(context, 60f)) - ThemeUtils.dpToPx(context, 136f))
                    / ThemeUtils.dpToPx(context, 110f))
            spanCount = if (span < 8) 8 else span
        }
        viewModelScope.launch {
            loading.value = true
            empty.value = false
            loadedCount = 0
            val list = if (query.isNotEmpty()) {
                DatasetRemoteDataSource.getStickerList(query, loadedCount, 20)
            } else {
                StickerRepository.fetchStickerList(loadedCount)
            }
            loading.value = false
            // An empty first page only sets empty, and the list already shown stays as it is.
            if (list.isEmpty()) {
                empty.value = true
            } else {
                loadedCount += list.size
                // The first page replaces any list kept from an earlier load.
                stickers.value = emptyList()
                val items = buildItems(list)
                updateAddedStatus(items)
                stickers.value = items
            }
        }
    }

    fun fetchMore() {
        viewModelScope.launch {
            // The marker goes in first so that buildItems places the new page ahead of it.
            setLoadingItem(true)
            val list = if (query.isNotEmpty()) {
                DatasetRemoteDataSource.getStickerList(query, loadedCount, 20)
            } else {
                StickerRepository.fetchStickerList(loadedCount)
            }
            setLoadingItem(false)
            // An empty page clears hasMore and leaves the list unchanged apart from the marker,
            // now set to not loading.
            if (list.isEmpty()) {
                hasMore = false
            } else {
                hasMore = true
                loadedCount += list.size
                val items = buildItems(list)
                updateAddedStatus(items)
                stickers.value = items
            }
        }
    }

    /**
     * Copies the list, re-checks the added flags and republishes it, so observers receive a new
     * list instance.
     */
    fun updateStickerList() {
        val list = stickers.value ?: return
        val items = list.toMutableList()
        viewModelScope.launch {
            updateAddedStatus(items)
            stickers.value = items
        }
    }

    /**
     * Does nothing while no list exists, and isLoadingMore then keeps its old value; otherwise it
     * replaces the first marker or appends one at the end.
     */
    fun setLoadingItem(load: Boolean) {
        val list = stickers.value ?: return
        val items = list.toMutableList()
        isLoadingMore = load
        var index = items.indexOfFirst { it is StickerLoadingViewItem }
        if (index < 0) {
            items.add(StickerLoadingViewItem(load))
        } else {
            items[index] = StickerLoadingViewItem(load)
        }
        stickers.value = items
    }

    fun buildItems(list: List<ResStickerItem>): List<StickerListItem> {
        val resItems = list.map {
            StickerResViewItem(it, false)
        }
        val items = stickers.value?.toMutableList() ?: mutableListOf<StickerListItem>()
        val loadingIndex = items.indexOfFirst { it is StickerLoadingViewItem }
        if (loadingIndex >= 0) {
            items.addAll(loadingIndex, resItems)
        } else {
            items.addAll(resItems)
        }
        // New ad slots start one row after the last existing ad, or at index 1 in a list without
        // ads.
        val pos = items.indexOfLast { it is AdItem }
        val start = if (pos < 0) {
            1
        } else {
            pos + spanCount
        }
        // Ad placeholders are inserted from the end so that lower indexes stay valid
        for (i in items.lastIndex downTo start) {
            // With spanCount 8 and 20 stickers, slots go in at 17, then 9, then 1. That leaves ads
            // at 1, 10 and 19, with 8 stickers between each pair.
            if ((i - 1) % spanCount == 0) {
                items.add(i, AdItem(null))
            }
        }
        return items
    }

    fun onStickerAdded(position: Int) {
        val items = stickers.value ?: return
        // Out-of-range positions skip the ad but still advance the queue, and without a loaded ad
        // the slot stays empty; pendingIndex becomes null once the queue is empty.
        if (position >= 0 && position < items.size) {
            val ad = FeedNabState.getLoadedAd()
            if (ad != null) {
                val item = AdItem(ad)
                (items as MutableList)[position] = item
                itemUpdate.value = Pair(position, item)
            }
        }
        pendingIndex.value = pendingIndexes.pollFirst()
    }

    /** A feed ad already loaded fills the slot at once; otherwise the slot waits for onAdLoaded. */
    fun onStickerAdLoadStart(position: Int) {
        if (FeedNabState.isReady()) {
            onStickerAdded(position)
        }
    }
}
