/*
 * Holds the state of a theme detail screen. It loads one theme and a list of other themes in
 * parallel, builds the recommendation list with an optional native ad, and derives the apply
 * button state. fetchTheme stores lock, rawZipUrl and pkgName before it calls updateButtonState,
 * which reads them. Each MutableLiveData is exposed under a second name that refers to the same
 * object.
 */
package app.themedetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ads2.BaseAd
import app.analytics.events.KbDetailNaEvent
import app.unlock.ApplyState
import app.wallpaper.source.ThemeSource
import com.kika.kikaguide.moduleBussiness.Lock
import com.kika.kikaguide.moduleBussiness.theme.model.Theme
import com.bralerix.data.model.Item
import com.bralerix.data.model.NativeAdItem
import com.bralerix.data.model.ThemePageItem
import com.bralerix.plugin.manager.App
import download.DownloadManager
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import theme.SoundPreviewRegistry
import fj.EventReporter
import fj.TrackSpecUtils
import unlock.UnlockRecordManager

class ThemeStyle2ViewModel : ViewModel() {
    val loadingData = MutableLiveData<Boolean>(false)
    val loading = loadingData
    val themeData = MutableLiveData<Theme>()
    val themeLiveData = themeData
    var themeKey: String = ""
    var lock: Lock? = null
    var pkgName: String = ""
    var source: String = ""

    val applyStateData = MutableLiveData<ApplyState>()
    val applyStateLiveData: LiveData<ApplyState> = applyStateData

    val progressData = MutableLiveData<Int>()
    val progress: LiveData<Int> = progressData

    val unlockedData = MutableLiveData<Boolean>()
    val unlocked: LiveData<Boolean> = unlockedData

    val errorData = MutableLiveData<Boolean>()
    val error = errorData

    val themeLoadingData = MutableLiveData<Boolean>()
    val themeLoading = themeLoadingData

    val themeListData = MutableLiveData<List<Item>>()
    val themeList = themeListData

    val emptyData = MutableLiveData<Boolean>()
    val empty = emptyData

    var vipOverride: Boolean = false

    var rawZipUrl: String? = null
    var rewardPending: Boolean = false
    var costCounted: Boolean = false
    /**
     * Success is sent as "0" and failure as "1". cost_cnt is added only when costCounted is set,
     * and a missing theme yields an empty key and name.
     */
    fun reportDownloadResult(success: Boolean) {
        val params = TrackSpecUtils.buildInstalledBundle(App.getContext())
        val theme = themeLiveData.value
        params.put("key", theme?.pkg_name ?: "")
        params.put("name", theme?.name ?: "")
        params.put("source", source);
        if (success) params.put("success", "0") else params.put("success", "1");
        if (costCounted) params.put("cost_cnt", "1");
        EventReporter.reportEvent("rs_detail_page", "download_success", params);
    }

    /**
     * Checks run in priority order: applied, then installed, then unlocked, then lock, so an
     * applied theme wins over every other case. For an unlocked theme, a download task found for
     * rawZipUrl gives DOWNLOADING. When no earlier case matches, a lock with a non-zero type gives
     * REWARD_UNLOCK, and a null lock or type 0 gives FREE. It sets LiveData.value, so it must run
     * on the main thread.
     */
    fun updateButtonState() {
        val registry = SoundPreviewRegistry.Holder.INSTANCE
        when {
            registry.isApplied(pkgName) -> {
                applyStateData.value = ApplyState.APPLIED
            }

            registry.isInstalled(pkgName) -> {
                applyStateData.value = ApplyState.APPLY
            }

            UnlockRecordManager.getInstance().isUnlocked(pkgName) -> {
                val downloadItem = DownloadManager.SingletonHolder.instance.findTask(rawZipUrl)
                if (downloadItem != null) {
                    applyStateData.value = ApplyState.DOWNLOADING
                } else {
                    applyStateData.value = ApplyState.DOWNLOAD
                }
            }

            else -> {
                if (lock != null && lock!!.type != 0) {
                    applyStateData.value = ApplyState.REWARD_UNLOCK
                } else {
                    applyStateData.value = ApplyState.FREE
                }
            }
        }
    }

    /**
     * Appends the ad when the list has fewer than three items and otherwise inserts it at index 2.
     * With four theme items, the ad becomes the third row.
     */
    fun addNativeAd(list: MutableList<Item>, ad: BaseAd) {
        if (list.isEmpty()) {
            list.add(NativeAdItem(ad))
        }
        else if (list.size < 3) {
            list.add(NativeAdItem(ad))
        } else {
            list.add(2, NativeAdItem(ad))
        }
    }

    fun fetchTheme() {
        // A blank key only raises loading and never starts a request.
        if (themeKey.isBlank()) {
            loadingData.value = true;
            return
        }
        val key = themeKey
        viewModelScope.launch {
            themeLoadingData.value = true

            // Both requests start before either is awaited, so they run at the same time.
            val themeTask = async { ThemeSource.fetchTheme(key) }
            val pageTask = async { ThemeSource.fetchThemeList() }

            val theme = themeTask.await()
            val pageItems = pageTask.await()
            val wrapperTheme: Theme? = theme?.theme
            val lock: Lock? = theme?.lock;
            if (wrapperTheme == null) loadingData.value = true
            else {
                // The theme being shown is removed from its own recommendation list.
                val filtered = pageItems.filter { it.key != wrapperTheme.key }
                val list = filtered.map { ThemePageItem(it) }
                val count = list.size
                // Drops the last item when the count is odd and at least 3: 5 items become 4,
                // while 1, 2 or 4 stay as they are.
                val listSize = if (count < 3 || count % 2 == 0) {
                    list
                } else {
                    list.take(count - 1)
                }

                val newList = mutableListOf<Item>()
                newList.addAll(listSize)
                val ad = KbDetailNaEvent.getLoadedAd()
                if (ad == null) {
                    // Without a loaded ad, the list is still published and empty is raised.
                    emptyData.value = true
                } else addNativeAd(newList, ad)
                themeListData.value = newList
                this@ThemeStyle2ViewModel.lock = lock
                rawZipUrl = wrapperTheme.android_raw_zip_url
                if (vipOverride) {
                    wrapperTheme.vip = true;
                }
                pkgName = wrapperTheme.pkg_name.orEmpty()
                themeData.value = wrapperTheme;
                updateButtonState()
            }
            // Runs whether or not the theme was found, so the loading indicator is cleared in both
            // cases.
            themeLoadingData.value = false
        }
    }
}
