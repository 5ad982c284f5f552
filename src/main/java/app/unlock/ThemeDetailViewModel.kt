/*
 * Holds one theme's detail-screen state. initFromIntent reads a theme key and package name from
 * the launching Intent and, when isFirstInit is false, fetches the theme through ThemeSource in
 * viewModelScope. It then stores the theme with its lock and zip URL and calls updateApplyState,
 * which derives a single ApplyState. Fields with private setters are written only here, but every
 * MutableLiveData is public and can be set from outside. The tracking methods share
 * buildTrackSpec, so they report real theme fields only after a load has filled theme.
 */
package app.unlock

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import unlock.UnlockRecordManager
import theme.SoundPreviewRegistry
import fj.EventReporter
import fj.TrackSpecUtils
import app.wallpaper.source.ThemeSource
import com.kika.kikaguide.moduleBussiness.Lock
import com.kika.kikaguide.moduleBussiness.theme.model.Designer
import com.kika.kikaguide.moduleBussiness.theme.model.Theme
import com.bralerix.model.app.Item
import com.bralerix.plugin.manager.App
import com.bralerix.plugin.track.TrackSpec
import download.DownloadManager
import kotlinx.coroutines.launch

class ThemeDetailViewModel : ViewModel() {
    /**
     * Lock returned with the fetched theme; stays null until a load succeeds, and both
     * updateApplyState and the tracking read it.
     */
    var lock: Lock? = null
        private set
    /**
     * Zip URL of the fetched theme, used as the key for the download task lookup.
     */
    var zipUrl: String? = null
        private set
    /**
     * Reread from "key_for_vip" on every initFromIntent call.
     */
    var forVip: Boolean = false
        private set

    val loadError = MutableLiveData(false)
    val loadErrorAlias: LiveData<Boolean> get() = loadError

    val theme = MutableLiveData<Theme>()
    val themeAlias: LiveData<Theme> get() = theme

    var packageName: String = ""
        private set
    var source: String = ""
        private set

    val applyState = MutableLiveData<ApplyState>()
    val applyStateAlias: LiveData<ApplyState> get() = applyState

    val progress = MutableLiveData<Int>()
    val progressAlias: LiveData<Int> get() = progress

    val applyEvent = MutableLiveData<Boolean>()
    val applyEventAlias: LiveData<Boolean> get() = applyEvent

    val clickAction = MutableLiveData<Boolean>()
    val clickActionAlias: LiveData<Boolean> get() = clickAction

    val loading = MutableLiveData<Boolean>()
    val loadingAlias: LiveData<Boolean> get() = loading

    /** Set by the pack download's broadcasts: the download failed, or it has started. */
    val downloadFailed = MutableLiveData<Boolean>()
    val downloadStarted = MutableLiveData<Boolean>()

    init {
        // created and left unused
        MutableLiveData<Any>()
    }

    /**
     * Takes key and package name from the first source present: a Theme under "key_theme", else an
     * Item under "key_item", else the plain "key" and "package_name" extras; missing values become
     * empty strings.
     */
    fun initFromIntent(intent: Intent, isFirstInit: Boolean) {
        val item = intent.getParcelableExtra<Item>("key_item")
        val localTheme = intent.getSerializableExtra("key_theme") as Theme?
        source = intent.getStringExtra("key_source") ?: ""

        val theKey: String
        when {
            localTheme != null -> {
                theKey = localTheme.key ?: ""
                packageName = localTheme.pkg_name ?: ""
            }
            item != null -> {
                theKey = item.key ?: ""
                packageName = item.pkgName ?: ""
            }
            else -> {
                theKey = intent.getStringExtra("key") ?: ""
                packageName = intent.getStringExtra("package_name") ?: ""
            }
        }
        forVip = intent.getBooleanExtra("key_for_vip", false)

        val localDesigner = intent.getParcelableExtra<Designer>("key_designer")

        // With isFirstInit true nothing is fetched; otherwise a blank key such as "  " sets
        // loadError instead of loading.
        if (!isFirstInit) {
            if (theKey.isBlank()) {
                loadError.value = true
            } else {
                viewModelScope.launch {
                    // loading is set before the fetch and cleared after both the error path and
                    // the success path.
                    loading.value = true
                    val themeModule = ThemeSource.getTheme(theKey)
                    // Shadows the Intent's theme; only the fetched theme is used below.
                    val localTheme = themeModule?.theme
                    val lock = themeModule?.lock
                    if (localTheme == null) {
                        loadError.value = true
                    } else {
                        zipUrl = localTheme.android_raw_zip_url
                        if (forVip) {
                            // Marks the fetched theme as VIP before observers receive it.
                            localTheme.vip = true
                        }
                        packageName = localTheme.pkg_name ?: ""
                        this@ThemeDetailViewModel.lock = lock
                        // theme must be set before updateApplyState runs, because that method
                        // returns early while theme.value is null.
                        theme.value = localTheme
                        updateApplyState()
                        // Updates the Item read from the Intent, if there was one, with the
                        // fetched name and package name.
                        item?.name = localTheme.name
                        item?.pkgName = localTheme.pkg_name
                    }
                    loading.value = false
                }
            }
        }
    }

    /**
     * Title and key fall back to "0" until a theme has loaded, and the page name falls back to
     * source when the Intent lacks "page_name"; costCnt is set to 1 only for lock type 1.
     */
    fun buildTrackSpec(intent: Intent): TrackSpec {
        val trackSpec = TrackSpec()
        val localTheme = theme.value
        trackSpec.pageName = intent.getStringExtra("page_name") ?: source
        trackSpec.type = "keyboard"
        trackSpec.title = localTheme?.name ?: "0"
        trackSpec.key = localTheme?.key ?: "0"
        trackSpec.unlockList = TrackSpecUtils.getLockLabel(lock)
        trackSpec.unlockType = TrackSpecUtils.getLockState(lock)
        if (lock?.type == 1) {
            trackSpec.costCnt = 1
        }
        trackSpec.target = "0"
        return trackSpec
    }

    /**
     * Does nothing for a null Intent; otherwise reports "rs_detail_page" with pageSource and an
     * installed-state bundle that carries the spec.
     */
    fun trackDetailPage(intent: Intent?, pageSource: String) {
        if (intent == null) return
        val trackSpec: TrackSpec = buildTrackSpec(intent)
        val bundle = TrackSpecUtils.buildInstalledBundle(App.getContext())
        TrackSpecUtils.attachSpec(bundle, trackSpec)
        EventReporter.reportEvent("rs_detail_page", pageSource, bundle)
    }

    /**
     * Follows the same flow as trackDetailPage, but reports "rs_unlock_popup" with the given
     * action.
     */
    fun trackUnlockPopup(intent: Intent?, action: String) {
        if (intent == null) return
        val trackSpec: TrackSpec = buildTrackSpec(intent)
        val bundle = TrackSpecUtils.buildInstalledBundle(App.getContext())
        TrackSpecUtils.attachSpec(bundle, trackSpec)
        EventReporter.reportEvent("rs_unlock_popup", action, bundle)
    }

    /**
     * Checks run in order and the first match wins: applied, then can apply, then unlocked, giving
     * DOWNLOADING if a task exists for zipUrl or DOWNLOAD if not, then locked. Example: a theme
     * that is not applied, cannot be applied and is not unlocked gives REWARD_UNLOCK with lock
     * type 1, and FREE with no lock or lock type 0.
     */
    fun updateApplyState() {
        val localTheme = theme.value
        if (localTheme == null) {
            return
        }
        val ts = SoundPreviewRegistry.Holder.instance
        if (ts.isApplied(packageName)) {
            applyState.value = ApplyState.APPLIED
        } else if (ts.canApply(packageName)) {
            applyState.value = ApplyState.APPLY
        } else {
            if (UnlockRecordManager.getInstance().isUnlocked(packageName)) {
                val task = DownloadManager.SingletonHolder.instance.findTask(zipUrl)
                if (task != null) {
                    applyState.value = ApplyState.DOWNLOADING
                } else {
                    applyState.value = ApplyState.DOWNLOAD
                }
            } else {
                if (lock != null && lock?.type != 0) {
                    applyState.value = ApplyState.REWARD_UNLOCK
                } else {
                    applyState.value = ApplyState.FREE
                }
            }
        }
    }
}
