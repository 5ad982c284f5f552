/*
 * Holds the sticker preview screen's state: the selected resource, a progress stage and a download
 * percentage exposed as LiveData. downloadSticker animates the percentage, saves the sticker off
 * the main thread, then publishes completion. Both report methods build their event from
 * buildTrackSpec, differing in event name and whether the page type extra is added.
 */
package sticker2

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bralerix.data.model.ResStickerItem
import com.bralerix.data.model.StickerSizeInfo
import com.bralerix.plugin.manager.App
import com.bralerix.plugin.track.TrackSpec
import com.bralerix.ui.list.StickerResViewItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import fj.EventReporter
import fj.TrackSpecUtils

class StickerPreviewViewModel : ViewModel() {

    val stickerRes = MutableLiveData<ResStickerItem>()
    val progressLiveData = MutableLiveData<Int>()
    val progress: LiveData<Int>
        get() = progressLiveData

    private val percentLiveData = MutableLiveData<Int>()
    val percent: LiveData<Int>
        get() = percentLiveData

    val intent = Intent()
    var resViewItem: StickerResViewItem? = null
    var pageName = "customize_page_Sticker"
    val pageType = "popup"

    fun downloadSticker() {
        // Does nothing until resViewItem and its res are set.
        val res = resViewItem?.res ?: return

        viewModelScope.launch {
            progressLiveData.value = 4
            // Progress shown up to 80% before the sticker is actually saved
            for (i in 0..80 step 4) {
                percentLiveData.value = i
                delay((50..100).random().toLong())
            }

            // saveSticker blocks on a Glide load and writes to the store, so the whole call runs
            // on IO.
            withContext(Dispatchers.IO) {
                res.saveSticker()
            }
            delay(100L)
            percentLiveData.value = 100
            progressLiveData.value = 5
        }
    }

    fun reportDetailPage(intent: Intent?, param: String) {
        if (intent == null) return
        val spec = buildTrackSpec(intent, true)
        val context = App.getContext()
        val builder = TrackSpecUtils.buildInstalledBundle(context)
        TrackSpecUtils.attachSpec(builder, spec)
        EventReporter.reportEvent(
            "rs_detail_page",
            param,
            builder
        )
    }

    fun reportUnlockPopup(intent: Intent?, action: String) {
        if (intent == null) return
        val spec = buildTrackSpec(intent, false)
        val context = App.getContext()
        val builder = TrackSpecUtils.buildInstalledBundle(context)
        TrackSpecUtils.attachSpec(builder, spec)
        EventReporter.reportEvent(
            "rs_unlock_popup",
            action,
            builder
        )
    }

    fun buildTrackSpec(intent: Intent, isDetailPage: Boolean): TrackSpec {
        val spec = TrackSpec()
        // Missing values become an empty page name and "0" for title and key.
        spec.pageName = intent.getStringExtra("page_name") ?: ""

        spec.type = "sticker"
        spec.title = resViewItem?.res?.title ?: "0"
        spec.key = resViewItem?.res?.key ?: "0"

        val lock = resViewItem?.res?.lock

        spec.unlockList = TrackSpecUtils.getLockLabel(lock)
        spec.unlockType = TrackSpecUtils.getLockState(lock)

        // Lock type 1 gets a cost count of 1; other lock types leave costCnt unset.
        if (lock?.type == 1) {
            spec.costCnt = 1
        }

        spec.target = "0"
        if (isDetailPage) {
            spec.putExtra("page_type", pageType)
        }

        return spec
    }

    companion object {
        /**
         * Fallback when a sticker bitmap cannot be measured: 100 by 100 with a byte count of 100.
         */
        val DEFAULT_SIZE_INFO = StickerSizeInfo(100, 100, 100)
    }
}
