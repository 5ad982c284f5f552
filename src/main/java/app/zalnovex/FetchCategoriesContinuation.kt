/*
 * Sets the view model to loading and fetches the "kbtheme_main" pages. An empty result becomes an
 * error; otherwise it publishes key and title pairs, with nulls as empty strings.
 */
package app.zalnovex

import data.source.remote.DatasetRemoteDataSource
import theme.holders.LoadState

suspend fun KeyboardHomeViewModel.fetchKeyboardHomeCategories() {
    mutableLoadState.value = LoadState.LOADING
    val pages = DatasetRemoteDataSource.getKeyboardPageData("kbtheme_main")
    if (pages.isEmpty()) {
        mutableLoadState.value = LoadState.ERROR
    } else {
        val passed = pages.map { Pair(it.key ?: "", it.title ?: "") }
        mutableCategories.value = passed
        mutableLoadState.value = LoadState.COMPLETE
    }
}
