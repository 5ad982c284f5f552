/*
 * Fetches the next page of up to 20 themes for the view model's query at its current offset and
 * appends them, with ads merged in, to the existing list. When the response is empty, the list is
 * posted with a trailing LoadingItem and paging stops.
 */
package app.zalnovex

import com.bralerix.data.model.LoadingItem
import com.bralerix.data.model.ThemePageItem
import data.source.remote.DatasetRemoteDataSource

internal suspend fun ThemeListViewModel.loadMore() {
    val items = DatasetRemoteDataSource.getKeyboardSectionData(query, offset, 20)
    // A null or empty list takes no fetch result at all, yet loadingMore is still cleared below.
    itemsLiveData.value?.let { current ->
        if (current.isNotEmpty()) {
            val result = current.toMutableList()
            result.add(LoadingItem)

            if (items.isNullOrEmpty()) {
                hasMore = false
                itemsLiveData.value = result
            } else {
                hasMore = true
                result.remove(LoadingItem)
                ThemeListViewModel.mergeWithAds(
                    this,
                    result,
                    items.map { ThemePageItem(it) }
                )
                itemsLiveData.value = result

                page += 1
                offset += items.size
            }
        }
    }
    loadingMore = false
}
