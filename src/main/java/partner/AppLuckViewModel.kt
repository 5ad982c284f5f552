package partner

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.wallpaper.source.RemoteServices
import com.bralerix.ad.config.model.DUID
import com.bralerix.data.model.partner.AppLuckEntry

/**
 * The partner (AppLuck) entry icon of a home tab; placement is the tab asking (1 keyboard home,
 * 2 wallpaper home) and is sent as the placement key.
 */
class AppLuckViewModel(private val placement: Int) : ViewModel() {

    /** Set once the placement answers with an entry; a failed request leaves it unset. */
    val entry = MutableLiveData<AppLuckEntry>()

    suspend fun loadLuck() {
        val result = try {
            RemoteServices.appLuck.getAppLuckIcon(placement.toString(), DUID.deviceId)
        } catch (e: Exception) {
            null
        }
        result?.data?.let { entry.value = it }
    }

    class Factory(private val placement: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = AppLuckViewModel(placement) as T
    }
}
