/*
 * Checks the wallpapers of a list already on screen against UnlockStateSource and reports which
 * list positions changed, so that only those rows need redrawing. Each syncState call publishes
 * one result through changedIndices.
 */
package wallpaper2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bralerix.data.model.Item
import com.bralerix.data.model.WallpaperItem
import com.bralerix.data.model.wallpaper.set
import kotlinx.coroutines.launch
import unlock.UnlockStateSource

class WallpapersViewModel(application: Application) : AndroidViewModel(application) {

    private val _changedIndices = MutableLiveData<List<Int>>()

    val changedIndices = _changedIndices

    // Copies the latest state into the listed wallpapers and publishes the positions that changed.
    fun syncState(items: List<Item>) {
        // Runs in viewModelScope, so the work is cancelled when the view model is cleared. The
        // items are read after syncState has returned.
        viewModelScope.launch {
            val latestWallpapers = UnlockStateSource.getUnlockedWallpapers()

            val updatedIndices = mutableListOf<Int>()
            items.forEachIndexed { index, item ->
                if (item is WallpaperItem) {
                    val wallpaper = item.wallpaper
                    // Matching is by key, with a linear search for each wallpaper item.
                    val latestItem = latestWallpapers.find {
                        it.key == wallpaper.key
                    }
                    // For example, with a title at 0 and a wallpaper at 1 whose state differs, the
                    // result is [1].
                    if (latestItem != null && wallpaper.state != latestItem.state) {
                        // The existing item is kept and its state is updated through set, so the
                        // caller's list shows the new state.
                        wallpaper.state.set(latestItem.state)
                        updatedIndices.add(index)
                    }
                }
            }

            // An empty list is still published when nothing changed. setValue is allowed here
            // because viewModelScope runs on the main dispatcher.
            _changedIndices.value = updatedIndices
        }
    }
}
