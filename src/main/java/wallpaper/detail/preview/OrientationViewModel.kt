package wallpaper.detail.preview

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.viewmodel.Event
import com.bralerix.data.model.wallpaper.Wallpaper
import com.bralerix.plugin.manager.App
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The preview page's hints. A 4D or gravity wallpaper shows the "turn your phone" guide the first
 * time one is previewed, until the phone is turned (the page's orientation listener calls
 * handleRotation while waitingForRotation); then, or at once for other wallpapers, the "find more"
 * prompt is offered after FIND_MORE_DELAY.
 */
class OrientationViewModel : ViewModel() {
    var entryFrom: Int? = null
    var wallpaper: Wallpaper? = null
    var waitingForRotation = false

    val guideVisible = MutableLiveData<Event<Boolean>>()
    val showEvent = MutableLiveData<Event<Boolean>>()
    val rotationEvent = MutableLiveData<Event<Boolean>>()

    private val prefs get() = App.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    suspend fun loadGuideState(wallpaper: Wallpaper) {
        if ((wallpaper.type == 2 || wallpaper.type == 3) && !prefs.getBoolean(KEY_GUIDE_SHOWN, false)) {
            waitingForRotation = true
            guideVisible.value = Event(true)
        } else {
            offerFindMore()
        }
    }

    fun handleRotation() {
        waitingForRotation = false
        prefs.edit().putBoolean(KEY_GUIDE_SHOWN, true).apply()
        guideVisible.value = Event(false)
        viewModelScope.launch { offerFindMore() }
    }

    private suspend fun offerFindMore() {
        delay(FIND_MORE_DELAY)
        showEvent.value = Event(true)
    }

    companion object {
        const val FIND_MORE_DELAY = 3000L
        private const val PREFS = "wallpaper_preview"
        private const val KEY_GUIDE_SHOWN = "guide_shown"
    }
}
