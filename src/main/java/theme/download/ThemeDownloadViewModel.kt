/*
 * Holds the state of a theme download screen: LiveData for apply state, progress, failure and
 * completion, plus the theme identity fields that the screen fills in. refreshStatus derives the
 * apply state from three things: whether the theme is applied, whether it is unlocked, and whether
 * the download manager holds a task for it. getTrackSpec builds an analytics spec from the current
 * theme. trackDownload reports that spec with install data as an event. refreshStatus reads
 * themeId and key, and the spec reads theme and pageName, so these must be set first.
 */
package theme.download

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.unlock.ApplyState
import unlock.UnlockRecordManager
import com.kika.kikaguide.moduleBussiness.theme.model.Theme
import com.bralerix.plugin.manager.App
import com.bralerix.plugin.track.TrackSpec
import com.bralerix.ui.themes.detail.loadThemeForPackage
import com.bralerix.ui.tryout.TryoutKeyboardActivity
import download.DownloadManager
import fj.EventReporter
import fj.TrackSpecUtils
import theme.SoundPreviewRegistry

class ThemeDownloadViewModel : ViewModel() {
    /**
     * Live Data for the download status
     */
    val statusLiveData = MutableLiveData<ApplyState>()
    val status: androidx.lifecycle.LiveData<ApplyState> get() = statusLiveData

    /**
     * Live Data for the download progress
     */
    val progressLiveData = MutableLiveData<Int>()
    val progress: androidx.lifecycle.LiveData<Int> get() = progressLiveData

    /**
     * A Live Data to notify download fail
     */
    val failedLiveData = MutableLiveData<Boolean>()
    val failed: androidx.lifecycle.LiveData<Boolean> get() = failedLiveData

    /**
     * A Live Data to notify download complete
     */
    val completedLiveData = MutableLiveData<Boolean>()
    val completed: androidx.lifecycle.LiveData<Boolean> get() = completedLiveData

    var source: String = ""

    var themeId = ""
    var pageName = ""
    var key: String? = null
    var theme: Theme? = null

    fun getTrackSpec(): TrackSpec {
        val spec = TrackSpec()
        val lock = theme?.lock
        spec.setPageName(pageName)
        spec.setType("keyboard")
        // A missing theme, name or key is reported as "0".
        spec.setTitle(theme?.name ?: "0")
        spec.setKey(theme?.key ?: "0")
        spec.setUnlockList(TrackSpecUtils.getLockLabel(lock))
        spec.setUnlockType(TrackSpecUtils.getLockState(lock))
        // The cost count is set to 1 only for lock type 1; otherwise it is left as TrackSpec has
        // it.
        if (lock?.type == 1) {
            spec.setCostCnt(1)
        }
        spec.setTarget("0")
        return spec
    }

    /**
     * The source parameter shadows the source property; only the argument is sent with the event.
     */
    fun trackDownload(source: String) {
        val spec = getTrackSpec()
        val context = App.getContext()
        val bundle = TrackSpecUtils.buildInstalledBundle(context)
        TrackSpecUtils.attachSpec(bundle, spec)
        EventReporter.reportEvent("rs_download_page", source, bundle)
    }

    /**
     * Refresh the [ApplyState] of the theme download process
     */
    fun refreshStatus() {
        // Checks run in order, so an applied theme reports APPLY even if it is also unlocked or
        // has a pending task.
        when {
            // already set as keyboard theme
            SoundPreviewRegistry.Holder.instance.isApplied(themeId) -> {
                statusLiveData.value = ApplyState.APPLY
            }
            // downloaded the theme
            UnlockRecordManager.getInstance().isUnlocked(themeId) -> {
                // An unlocked theme still reports DOWNLOADING while a task exists for key;
                // otherwise it reports DOWNLOAD.
                val isDownloading: Boolean = DownloadManager.SingletonHolder.instance.findTask(key) != null
                if (isDownloading) {
                    statusLiveData.value = ApplyState.DOWNLOADING
                } else {
                    statusLiveData.value = ApplyState.DOWNLOAD
                }
            }
            // has NOT downloaded
            else -> {
                // A theme that is neither applied nor unlocked is also reported as DOWNLOADING,
                // the same as an active download.
                statusLiveData.value = ApplyState.DOWNLOADING
            }
        }
    }

}
