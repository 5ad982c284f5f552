/*
 * Holds the paged theme list: loading, empty and item LiveData plus the page, offset, query and
 * flag fields, which loadMore and the scroll listener read and write directly. loadInitial fetches
 * 20 themes from offset 0 into a fresh list. Both it and loadMore pass new themes through
 * mergeWithAds, which interleaves ad entries into the growing list.
 */
package app.zalnovex

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bralerix.data.model.AdPlaceholderItem
import com.bralerix.data.model.Item
import com.bralerix.data.model.NativeAdItem
import com.bralerix.data.model.ThemePageItem
import app.analytics.events.KbFeedNaEvent
import data.source.remote.DatasetRemoteDataSource
import kotlinx.coroutines.launch

internal class ThemeListViewModel : ViewModel() {

    val loadingLiveData = MutableLiveData<Boolean>()
    val loadingStatus: LiveData<Boolean> get() = loadingLiveData

    val emptyLiveData = MutableLiveData<Boolean>()
    val emptyStatus: LiveData<Boolean> get() = emptyLiveData

    val itemsLiveData = MutableLiveData<List<Item>>()
    val items: LiveData<List<Item>> get() = itemsLiveData

    var page: Int = 1
    var offset: Int = 0
    var hasMore: Boolean = true
    var loading: Boolean = false
    /**
     * loadMore resets this to false when it finishes; nothing in this class sets it to true.
     */
    var loadingMore: Boolean = false
    var query: String = ""

    fun loadInitial() {
        // Overlapping initial loads are ignored; the flag is cleared only after the coroutine
        // finishes, whether or not data came back.
        if (loading) return
        loading = true
        loadingLiveData.value = true

        page = 1
        offset = 0

        viewModelScope.launch {
            val items = DatasetRemoteDataSource.getKeyboardSectionData(query, offset, 20)
            // A null or empty response sets empty to true and leaves the items, page and offset
            // unchanged.
            if (items.isNullOrEmpty()) {
                emptyLiveData.value = true
            } else {
                val itemList = mutableListOf<Item>()
                mergeWithAds(this@ThemeListViewModel, itemList, items.map { ThemePageItem(it) })
                itemsLiveData.value = itemList

                page++
                offset += items.size
            }
            loadingLiveData.value = false
            loading = false
        }
    }

    override fun onCleared() {
        page = 1
        offset = 0
        super.onCleared()
    }

    companion object {
        fun mergeWithAds(
            viewModel: ThemeListViewModel,
            target: MutableList<Item>,
            themeList: List<Item>,
        ) {
            val oldSize = target.count { it is ThemePageItem }
            val adCount = target.count { it is NativeAdItem || it is AdPlaceholderItem }
            // No more than five ad entries are ever in the target: native ads and placeholders
            // already present count against the limit.
            var adsLeft = 5 - adCount

            themeList.forEachIndexed { index, item ->
                target.add(item)
                if (adsLeft > 0) {
                    // An ad follows the 2nd theme and then every 6th theme after it
                    var position = index + oldSize + 1
                    // Example: with 3 themes already present, incoming index 4 gives position 8,
                    // minus 2 is 6, 6 % 6 == 0, so an ad is added; index 3 gives 5, which is not.
                    if (position >= 2) {
                        position -= 2
                        if (position % 6 == 0) {
                            val ad = KbFeedNaEvent.instance.getLoadedAd()
                            // A ready ad is used at once; otherwise a placeholder is left for the
                            // scroll listener to fill later.
                            target.add(
                                if (ad != null) NativeAdItem(ad) else AdPlaceholderItem
                            )
                            adsLeft -= 1
                        }
                    }
                }
            }
        }
    }
}
