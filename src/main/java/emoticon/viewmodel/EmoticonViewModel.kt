/*
 * Holds the screen state for one emoticon read from the launching Intent. init publishes its
 * title, cover and items to LiveData. updateButtonState maps currentState and the emoticon's type
 * to a DownloadState. downloadEmoticonCoroutine moves currentState to downloading and then to add,
 * calling updateButtonState after each change.
 */
package emoticon.viewmodel

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bralerix.inputmethod.keyboard.ui.model.EmoticonEntity
import com.bralerix.plugin.manager.App
import com.bralerix.plugin.track.TrackSpec
import app.event.params.EventTracker
import fj.TrackSpecUtils

class EmoticonViewModel(intent: Intent) : ViewModel() {

    /**
     * A missing key_emoticon extra leaves this null, which init shows as loading and which makes
     * updateButtonState return early.
     */
    var emoticon: EmoticonEntity? =
        intent.getSerializableExtra("key_emoticon") as EmoticonEntity?

    // 整体的构成数据
    val itemsLiveData = MutableLiveData<Collection<*>>()

    // pack封面图
    val verticalCoverLiveData = MutableLiveData<String?>()
    val verticalResIdLiveData = MutableLiveData<Int>()

    val titleLiveData = MutableLiveData<String?>()
    val loadingLiveData = MutableLiveData<Boolean?>(false)

    // 对外暴露DownloadStateLiveData
    val stateLiveData = MutableLiveData<DownloadState?>()
    val stateLiveDataView: LiveData<DownloadState?> = stateLiveData

    // 对外暴露ProgressLiveData
    val progressLiveData = MutableLiveData(0)
    val progressView: LiveData<Int> = progressLiveData
    val loadingFlagLiveData = MutableLiveData(false)
    val loadingFlagView: LiveData<Boolean> = loadingFlagLiveData

    // 需要状态流转的
    val stateDownloading = 1
    val stateAdd = 2

    // 当前状态
    var currentState = 0


    /**
     * isResData decides whether the resource id or the image URL is published, never both. A null
     * or empty arr leaves itemsLiveData unset.
     */
    init {
        val emoticon = this@EmoticonViewModel.emoticon
        if (emoticon == null) {
            loadingLiveData.value = true
        } else {
            titleLiveData.value = emoticon.title
            if (emoticon.isResData) {
                verticalResIdLiveData.value = emoticon.resId
            } else {
                verticalCoverLiveData.value = emoticon.imgUrl
            }
            if (!emoticon.arr.isNullOrEmpty()) {
                itemsLiveData.value = emoticon.arr
            }
            updateButtonState()
        }
    }

    /**
     * Uses the spec carried in the intent, or a new one. It sets the type and the title, which is
     * empty when there is no emoticon, and then attaches the spec to the installed bundle.
     */
    fun buildTrackSpec(intent: Intent): EventTracker.EventParams {
        var spec = TrackSpecUtils.getSpecFromIntent(intent)
        if (spec == null) {
            spec = TrackSpec()
        }
        spec.type = "textface"
        spec.setTitle(emoticon?.title.orEmpty())
        return TrackSpecUtils.buildInstalledBundle(App.getContext()).apply {
            TrackSpecUtils.attachSpec(this, spec)
        }
    }


    /**
     * For example, with currentState 0, type 1 gives ADDED and any other type gives DOWNLOAD.
     * After a download finishes, currentState 2 gives ADD.
     */
    fun updateButtonState() {
        val emoticon = this.emoticon ?: return
        when (currentState) {
            stateDownloading -> {
                stateLiveData.value = DownloadState.DOWNLOADING
            }

            stateAdd -> {
                stateLiveData.value = DownloadState.ADD
            }

            else -> {
                if (emoticon.type == 1) {
                    stateLiveData.value = DownloadState.ADDED
                } else {
                    stateLiveData.value = DownloadState.DOWNLOAD
                }
            }
        }
    }
}
