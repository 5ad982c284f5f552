/*
 * Holds the sticker shown on the detail screen and exposes it through LiveData: the resource, a
 * status code and a progress percentage. loadStickerDetail fills these from an intent.
 * downloadSticker saves the sticker and moves the status from 4 to 5. The track methods report
 * analytics events built from the current sticker. All work runs in viewModelScope, so it stops
 * when the view model is cleared.
 */
package sticker.detail

import android.content.Intent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.bralerix.data.model.ResStickerItem
import com.bralerix.data.model.StickerSizeInfo
import com.bralerix.plugin.manager.App
import com.bralerix.plugin.track.TrackSpec
import com.bralerix.ui.list.StickerResViewItem

import fj.EventReporter
import fj.TrackSpecUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StickerDetailViewModel : ViewModel() {
    companion object {
        /**
         * Fallback size used when a sticker image can't be measured.
         */
        @JvmField
        val DEFAULT_SIZE_INFO = StickerSizeInfo(100, 100, 100L)
    }

    var stickerItem: StickerResViewItem? = null
    val resLiveData = MutableLiveData<ResStickerItem>()
    /**
     * Each alias is the same object as its source, so observers of either one see identical
     * updates.
     */
    val resLiveDataAlias: MutableLiveData<ResStickerItem> = resLiveData
    val progressLiveData = MutableLiveData<Int>()
    val progressLiveDataAlias: MutableLiveData<Int> = progressLiveData
    val progressValue = MutableLiveData<Int>()
    val progressValueAlias: MutableLiveData<Int> = progressValue
    val pageType = "fullscreen"

    fun loadStickerDetail(intent: Intent?) {
        val task = LoadStickerDetailTask(intent, this)
        viewModelScope.launch {
            task.run()
        }
    }

    /**
     * Does nothing until a sticker with a res is loaded. Progress goes to a random value from 0 to
     * 60, then to 80, then to 100 after 300 ms. The status becomes 5 whether or not the store
     * accepted the group.
     */
    fun downloadSticker() {
        val item = stickerItem ?: return
        val res = item.res ?: return
        viewModelScope.launch {
            progressLiveData.value = 4
            // Show a random partial progress while the sticker is being saved
            val random = (0..60).random()
            progressValue.value = random
            withContext(Dispatchers.IO) {
                val task = SaveStickerTask(this@StickerDetailViewModel, res)
                task.run()
            }
            progressValue.value = 80
            delay(300)
            progressValue.value = 100
            progressLiveData.value = 5
        }
    }

    /**
     * A missing title or key becomes "0", and a missing page name becomes empty. costCnt is set
     * only for lock type 1, and page_type is added only when bundledCommonParams is true.
     */
    fun buildTrackSpec(extras: Intent, bundledCommonParams: Boolean): TrackSpec {
        val trackSpec = TrackSpec().apply {
            pageName = extras.getStringExtra("page_name") ?: ""
            type = "sticker"
            title = stickerItem?.res?.title ?: "0"
            key = stickerItem?.res?.key ?: "0"
            val lock = stickerItem?.res?.lock
            unlockList = TrackSpecUtils.getLockLabel(lock)
            unlockType = TrackSpecUtils.getLockState(lock)
            if (lock != null && lock.type == 1) {
                costCnt = 1
            }
            target = "0"
        }
        if (bundledCommonParams) {
            trackSpec.putExtra("page_type", pageType)
        }
        return trackSpec
    }

    fun trackDetailPage(extras: Intent?, eventId: String) {
        extras ?: return
        val trackSpec = buildTrackSpec(extras, true)
        val bundle = TrackSpecUtils.buildInstalledBundle(App.getContext())
        TrackSpecUtils.attachSpec(bundle, trackSpec)
        EventReporter.reportEvent("rs_detail_page", eventId, bundle)
    }

    /**
     * Reports nothing without extras, and unlike the detail-page event it omits page_type.
     */
    fun trackUnlockPopup(extras: Intent?, eventId: String) {
        extras ?: return
        val trackSpec = buildTrackSpec(extras, false)
        val bundle = TrackSpecUtils.buildInstalledBundle(App.getContext())
        TrackSpecUtils.attachSpec(bundle, trackSpec)
        EventReporter.reportEvent("rs_unlock_popup", eventId, bundle)
    }
}
