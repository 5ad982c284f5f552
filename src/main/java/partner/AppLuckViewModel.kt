package partner

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.wallpaper.source.RemoteServices
import client.ClientInfo
import com.bralerix.data.model.partner.AppLuckEntry
import com.bralerix.plugin.manager.App
import kotlinx.coroutines.launch

/**
 * The partner (AppLuck) entry icon of a home tab: type 1 the keyboard home, 2 the wallpaper home,
 * each its own placement key. entry gets the placement once it has loaded; a failed request leaves
 * it empty (the icon stays hidden).
 */
class AppLuckViewModel(private val type: Int) : ViewModel() {
    private val mutableEntry = MutableLiveData<AppLuckEntry>()
    val entry: LiveData<AppLuckEntry> get() = mutableEntry
    val entryLive: LiveData<AppLuckEntry> get() = mutableEntry

    suspend fun loadLuck() {
        val sk = if (type == 1) "keyboard_home_icon" else "wallpaper_home_icon"
        // No advertising id without Play services: the app's device id stands in for it.
        val gaid = ClientInfo.getDeviceId(App.getContext())
        val result = try {
            RemoteServices.appLuck.getAppLuckIcon(sk, gaid)
        } catch (e: Exception) {
            null
        }
        result?.data?.takeIf { result.code == 0 }?.let { mutableEntry.value = it }
    }

    fun fetchAppLuckData() {
        viewModelScope.launch { loadLuck() }
    }

    class Factory(private val type: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = AppLuckViewModel(type) as T
    }
}
