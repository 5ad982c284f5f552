/*
 * Loads the home wallpaper categories on the view model's coroutine scope and exposes them as
 * LiveData of (key, title) pairs, along with a load state. fetchCategories sets LOADING first. It
 * then either publishes the list before switching to COMPLETE, or switches to ERROR.
 */
package ui.wallpaper.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.wallpaper.source.WallpaperRepository
import theme.holders.LoadState

class HomeWallpaperViewModel : ViewModel() {

    private val _loadStateLive: MutableLiveData<LoadState> = MutableLiveData()
    val loadStateLive: LiveData<LoadState> = _loadStateLive

    private val _categories2: MutableLiveData<List<Pair<String, String>>> = MutableLiveData()
    val categoriesLive: LiveData<List<Pair<String, String>>> = _categories2

    fun fetchCategories() {
        viewModelScope.launch {
            _loadStateLive.value = LoadState.LOADING
            val cs = WallpaperRepository.getHomeWallpaperCategories()
            if (cs.isNotEmpty()) {
                // Each category becomes (key, title), with missing values as empty strings.
                val list = cs.map { Pair(it.key.orEmpty(), it.title.orEmpty()) }
                _categories2.value = list
                _loadStateLive.value = LoadState.COMPLETE
            } else {
                // An empty result counts as a failure and leaves categoriesLive holding its
                // previous value.
                _loadStateLive.value = LoadState.ERROR
            }
        }
    }
}
