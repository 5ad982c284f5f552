/*
 * Appends the page returned by getBackgroundList to the current itemsState list. It drops the
 * LoadingItem placeholder and avoids repeating a section title shared across the page boundary. It
 * then publishes the merged list and clears hasPendingSave.
 */
package app.diy.background

import com.quaberia.diy.theme.res.bg.model.BackgroundTitle
import com.bralerix.data.model.LoadingItem

suspend fun loadMoreCoroutine(
    viewModel: BackgroundViewModel
) {
    var list = viewModel.getBackgroundList()
    val oldList = viewModel.itemsState.value
    val liveDataItems = viewModel.itemsState
    // With no current items, the new page is published as is.
    if (!oldList.isNullOrEmpty()) {
        // 去掉加载中占位项后拼接新数据
        val newList = (oldList - LoadingItem).toMutableList()
        if (list.isNotEmpty()) {
            if (newList.isEmpty()) {
                newList.addAll(list)
            } else {
                try {
                    val lastItem = newList.lastOrNull {
                        it is BackgroundTitle
                    } as? BackgroundTitle
                    val key = lastItem?.key ?: ""
                    val key1 = (list.firstOrNull() as? BackgroundTitle)?.key ?: ""
                    // Example: if the old list's last title has key "A" and the new page starts
                    // with title "A", that title is skipped. Empty keys never merge.
                    if (key.isNotEmpty() && key == key1) {
                        newList.addAll(list.subList(1, list.size))
                    } else {
                        newList.addAll(list)
                    }
                } catch (e: Exception) {
                    // Any failure while merging falls back to a plain append.
                    newList.addAll(list)
                }
            }
        }
        list = newList
    }
    liveDataItems.value = list
    viewModel.hasPendingSave = false
}
