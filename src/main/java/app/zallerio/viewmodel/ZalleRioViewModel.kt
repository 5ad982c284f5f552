/*
 * Holds the UI state for one cool-font resource read from an intent: styled title and sample text,
 * a DownloadState, progress and a validity flag. downloadZalleRio moves currentState to
 * downloading and then to apply, and calls updateState each time to publish it. While currentState
 * is 0, the state instead shows whether the resource matches the applied font.
 */
package app.zallerio.viewmodel

import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import appcontext.AppContextHolder
import app.zallerio.ZalleRioManager
import app.event.params.EventTracker
import fj.TrackSpecUtils
import com.ikeyboard.theme.cool.dark.girl.R
import com.bralerix.zallerio.model.ZalleRioResouce
import com.bralerix.modularization.ZalleRio
import com.bralerix.plugin.manager.App
import com.bralerix.plugin.track.TrackSpec

class ZalleRioViewModel(intent: Intent) : ViewModel() {
    val titleLiveData = MutableLiveData<String?>()
    val sampleLiveData = MutableLiveData<String?>()
    val stateLiveData = MutableLiveData<DownloadState>()
    /**
     * Same object as stateLiveData, not a read-only copy; the same holds for progressSource and
     * downloadingSource.
     */
    val stateSource = stateLiveData
    val invalidResourceLiveData = MutableLiveData(false)
    val progressLiveData = MutableLiveData(0)
    val progressSource = progressLiveData
    val downloadingLiveData = MutableLiveData(false)
    val downloadingSource = downloadingLiveData

    val STATE_DOWNLOADING = 1
    val STATE_APPLY = 2
    /**
     * 0 matches neither constant, so updateState falls back to comparing the resource with the
     * applied font.
     */
    var currentState = 0
    /**
     * Internal so that the downloadZalleRio extension can read and use it.
     */
    internal var zalleRioResource: ZalleRioResouce? = null

    init {
        // A missing extra only flags invalidResourceLiveData; zalleRioResource stays null and
        // title, sample and state stay unset.
        val resource = intent.getSerializableExtra("key_resource") as ZalleRioResouce?
        if (resource == null) {
            invalidResourceLiveData.value = true
        } else {
            zalleRioResource = resource
            val title = AppContextHolder.getInstance().context.getString(R.string.cool_font_title)
            val sample = AppContextHolder.getInstance().context.getString(R.string.cool_font_sample_content)
            titleLiveData.value = ZalleRio.getInstance().getZalleRioString(title, resource)
            sampleLiveData.value = ZalleRio.getInstance().getZalleRioString(sample, resource)
            // Only reached with a resource, and currentState is still 0, so the state starts as
            // APPLIED or ADD.
            updateState()
        }

    }


    fun createTrackEvent(intent: Intent): EventTracker.EventParams {
        // If the intent has no spec, a fresh TrackSpec is used, so type and title are set either
        // way.
        var params: TrackSpec? = TrackSpecUtils.getSpecFromIntent(intent);
        if (params == null) {
            params = TrackSpec()
        }
        params.setType("cool_font")
        params.setTitle(zalleRioResource?.mPreview ?: "")
        val context = App.getContext()
        val eventParams = TrackSpecUtils.buildInstalledBundle(context)
        TrackSpecUtils.attachSpec(eventParams, params)
        return eventParams
    }


    fun updateState() {
        // Without a resource nothing is posted, even while a download is running.
        val resource = zalleRioResource ?: return
        if (currentState == STATE_DOWNLOADING) {
            stateLiveData.setValue(DownloadState.DOWNLOADING)
            return
        } else if (currentState == STATE_APPLY) {
            stateLiveData.setValue(DownloadState.APPLY)
            return
        }

        val appliedFont = ZalleRioManager.getInstance().appliedFont
        // An empty preview never counts as applied, even when both previews are empty.
        if (appliedFont != null && !TextUtils.isEmpty(appliedFont.mPreview) && appliedFont.mPreview == resource.mPreview) {
            stateLiveData.value = DownloadState.APPLIED
        } else {
            stateLiveData.value = DownloadState.ADD
        }
    }
}
