package ui.wallpaper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bralerix.data.model.wallpaper.WallpaperManagerItem
import repository.WallpaperRepository

/** My wallpapers: the wallpapers the user has set, newest first, and whether there are none. */
class WallpaperManageViewModel : ViewModel() {
    val wallpaperItems = MutableLiveData<List<WallpaperManagerItem>>()
    val visibleItems: LiveData<List<WallpaperManagerItem>> get() = wallpaperItems

    val mutableEmpty = MutableLiveData<Boolean>()
    val isEmpty: LiveData<Boolean> get() = mutableEmpty

    /** Reloads the list; items keep the edit mode they had. */
    suspend fun loadWallpapers() {
        val editing = wallpaperItems.value?.firstOrNull()?.hasDelete ?: false
        val items = WallpaperRepository.getWallpapers().map { WallpaperManagerItem(it, editing) }
        wallpaperItems.value = items
        mutableEmpty.value = items.isEmpty()
    }
}
