package sticker.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util.viewmodel.Event
import com.bralerix.data.model.wallpaper.Wallpaper

/**
 * Unlocking a wallpaper by a rewarded ad, shared by the preview screen's pages and its unlock
 * sheet (activity scope); wallpaper is the one the sheet is open for. checkUnlockStatus asks the
 * host screen (rewardRequest) to show the ad, or its AppLuck fallback, which answers with
 * onRewardGranted or onRewardMissed; once unlocked the same button applies the wallpaper.
 */
class WallpaperUnlockViewModel : ViewModel() {
    var wallpaper: Wallpaper? = null

    val isLoading = MutableLiveData(false)
    val unlockSuccess = MutableLiveData<Boolean>()

    val applyClick = MutableLiveData<Event<Wallpaper?>>()
    val unlockRequested = MutableLiveData<Event<Wallpaper?>>()
    val unlockClicked = MutableLiveData<Event<Wallpaper?>>()
    val rewardRequest = MutableLiveData<Event<Wallpaper?>>()

    /**
     * The sheet's button as the click dispatch class (ClickHandler kind 4) drives it: whether the
     * wallpaper is unlocked, the sheet closing after an unlocked tap (the host then applies the
     * wallpaper, as checkUnlockStatus does), and a request to unlock (which starts the same flow
     * as checkUnlockStatus).
     */
    @JvmField val unlockedLiveData = unlockSuccess
    @JvmField val dismissLiveData = object : MutableLiveData<Boolean>() {
        override fun setValue(value: Boolean?) {
            super.setValue(value)
            if (value == true) checkUnlockStatus()
        }
    }
    @JvmField val unlockLiveData = object : MutableLiveData<Boolean>() {
        override fun setValue(value: Boolean?) {
            super.setValue(value)
            if (value == true) checkUnlockStatus()
        }
    }

    fun checkUnlockStatus() {
        if (unlockSuccess.value == true) {
            applyClick.value = Event(wallpaper)
            return
        }
        if (isLoading.value == true) return
        isLoading.value = true
        unlockClicked.value = Event(wallpaper)
        rewardRequest.value = Event(wallpaper)
    }

    fun onRewardGranted() {
        isLoading.value = false
        unlockSuccess.value = true
        unlockRequested.value = Event(wallpaper)
    }

    fun onRewardMissed() {
        isLoading.value = false
        unlockSuccess.value = false
    }
}
