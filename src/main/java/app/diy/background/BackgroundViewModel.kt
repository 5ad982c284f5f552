/*
 * Drives the DIY background picker by building the item list from pages of remote sections plus
 * local entries: gallery and camera actions, the current theme and a bundled sample. It selects a
 * first entry automatically and turns clicks into a downloaded or saved image Uri. Results are
 * published through LiveData: itemsState for the list, downloadState for remote or bundled images,
 * and saveState for the current theme's background. isBusy allows one download or save at a time,
 * and offset keeps the paging position between getBackgroundList calls.
 */
package app.diy.background

import android.app.Application
import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.torrazo.TorraZoTracker
import com.kika.kikaguide.moduleBussiness.Lock
import com.quaberia.diy.theme.res.bg.model.BackgroundActionItem
import com.quaberia.diy.theme.res.bg.model.BackgroundCurrentThemeItem
import com.quaberia.diy.theme.res.bg.model.BackgroundTitle
import com.quaberia.diy.theme.res.bg.model.BgCurrentSaveResult
import com.quaberia.diy.theme.res.bg.model.BgDownloadResult
import com.quaberia.diy.theme.res.bg.model.DiyBackgroundItem
import com.quaberia.diy.theme.res.model.DiyItemContent
import com.quaberia.diy.theme.res.model.toDiyBackgroundList
import com.bralerix.data.model.Item
import data.source.remote.DatasetRemoteDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sound.SoundPreviewHolder
import savetask.DiySaveBackgroundTask
import java.io.File

class BackgroundViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Does the background downloads and saves. Both of its calls run on Dispatchers.IO.
     */
    private val repository = DiySaveBackgroundTask()

    private val _downloadResult = MutableLiveData<BgDownloadResult>()
    val downloadState = _downloadResult

    private val _saveResult = MutableLiveData<BgCurrentSaveResult>()
    val saveState = _saveResult

    private val _items = MutableLiveData<List<Item>>()
    val itemsState = _items

    private val _isEmpty = MutableLiveData<Boolean>()
    val isEmptyState = _isEmpty

    private val _isLoading = MutableLiveData<Boolean>()
    val loadingState = _isLoading

    /**
     * True while a download or save coroutine runs. Clicks that arrive meanwhile are dropped, not
     * queued.
     */
    private var isBusy = false

    /**
     * Paging cursor passed to the remote source. 0 asks for the first page, and -1 records that a
     * page came back without sections.
     */
    private var offset = 0

    /**
     * Set before a page load is launched. While it is true, loadMore returns without fetching.
     */
    var hasPendingSave = false

    /**
     * Set from outside. buildBackgroundItems fills in its drawable and sets this to null when the
     * theme has none.
     */
    var currentThemeItem: BackgroundCurrentThemeItem? = null

    /**
     * URL of the last clicked background. Clicking the current-theme item clears it.
     */
    private var currentResourceUrl = ""

    init {
        DiyTracker.getInstance().isHome = true
    }

    /** Fetches the next page of backgrounds, one at a time; none once the server had no more. */
    fun loadMore() {
        if (hasPendingSave) return
        // Once paging has ended, further calls only reset the tracker's home flag.
        if (offset == -1) {
            DiyTracker.getInstance().isHome = false
            return
        }
        hasPendingSave = true
        viewModelScope.launch { loadMoreCoroutine(this@BackgroundViewModel) }
    }


    fun onDiyItemClick(item: DiyBackgroundItem, isUserClick: Boolean = false) {
        val resourceUrl = item.diyContent.resourceURL ?: ""
        currentResourceUrl = resourceUrl
        if ("file:///android_asset/images/theme/custom_background_1.webp" == currentResourceUrl) {
            // read from local
            val uri = if (!TextUtils.isEmpty(currentResourceUrl))
                if (currentResourceUrl.startsWith("file://") == false) {
                    Uri.fromFile(File(currentResourceUrl))
                } else {
                    Uri.parse(currentResourceUrl)
                }
            else null
            _downloadResult.value = BgDownloadResult(uri, currentResourceUrl, true)
            return
        }
        // currentResourceUrl is already updated even when the busy check drops this click.
        if (isBusy) return
        viewModelScope.launch {
            isBusy = true
            val application = getApplication<Application>()
            val path = currentResourceUrl
            val uri = withContext(Dispatchers.IO) {
                repository.downloadBackground(application, path)
            }
            val result = path
            // Marks every loaded background with this URL as selected. Items selected earlier are
            // not cleared here.
            for (model in _items.value ?: emptyList()) {
                if (model is DiyBackgroundItem && model.diyContent.resourceURL == result) {
                    model.hasSelect = true
                }
            }
            _downloadResult.value = BgDownloadResult(uri, path, isUserClick)
            isBusy = false
        }
    }

    fun onCurrentThemeItemClick(item: BackgroundCurrentThemeItem, isUserClick: Boolean = false) {
        currentResourceUrl = ""
        if (isBusy) return
        viewModelScope.launch {
            isBusy = true
            val key = item.key
            val drawable = item.drawable
            // Without a drawable there is nothing to save, so the item gets a null uri and the
            // result is still published.
            val uri = if (drawable == null) null else withContext(Dispatchers.IO) {
                repository.saveThemeBackground(key, drawable)
            }
            item.uri = uri
            _saveResult.value = BgCurrentSaveResult(item, isUserClick)
            isBusy = false
        }
    }

    fun fetchBackground() {
        // Set before launching, so observers see loading until the list is published.
        _isLoading.value = true
        viewModelScope.launch {
            val backgrounds = getBackgroundList()
            // With no remote sections, only the Hot title and the local entries appear, the sample
            // is included, and nothing is clicked automatically.
            if (backgrounds.isEmpty()) {
                backgrounds.add(BackgroundTitle("\uD83D\uDD25 Hot", "Hot"))
                backgrounds.addAll(buildBackgroundItems(true))
            } else {
                val index = backgrounds.indexOfFirst { it is BackgroundTitle }
                if (index == -1) {
                    backgrounds.add(BackgroundTitle("\uD83D\uDD25 Hot", "Hot"))
                    backgrounds.addAll(buildBackgroundItems(true))
                } else {
                    // Local entries go straight after the first title. Since each remote section
                    // starts with its title, the list reads: title, gallery action, camera action,
                    // optional current theme, then the remote items. The loop below therefore
                    // picks the current theme when it is present, and otherwise the first remote
                    // background.
                    backgrounds.addAll(index + 1, buildBackgroundItems(false))
                    // select the first background entry
                    for (item in backgrounds) {
                        if (item is DiyBackgroundItem) {
                            item.hasSelect = true
                            onDiyItemClick(item, false)
                            // Reports the automatic selection with the group and title of the
                            // chosen entry.
                            TorraZoTracker.putReport(0, item.groupTitle, item.title)
                            break
                        }
                        if (item is BackgroundCurrentThemeItem) {
                            item.hasSelect = true
                            onCurrentThemeItemClick(item, false)
                            TorraZoTracker.putReport(0, item.groupTitle, item.title)
                            break
                        }
                    }
                }
            }
            if (backgrounds.isEmpty()) {
                _isEmpty.value = true
            } else {
                _items.value = backgrounds
            }
            _isLoading.value = false
        }
    }

    /**
     * Builds the local entries shown under the Hot title. These are action items 0 and 1, then the
     * current theme if its drawable can be found, then the bundled sample when isLoadSample is
     * true.
     */
    private fun buildBackgroundItems(isLoadSample: Boolean): List<Item> {
        val items = ArrayList<Item>(3)
        items.add(BackgroundActionItem(0))
        items.add(BackgroundActionItem(1))
        currentThemeItem?.apply {
            groupTitle = "\uD83D\uDD25 Hot"
            drawable = SoundPreviewHolder.Holder.INSTANCE.current?.getDrawable("keyboardBackground")
            // A theme without a background drawable is dropped for good, because currentThemeItem
            // itself is set to null.
            if (drawable == null) {
                currentThemeItem = null
            }
        }
        val hasSample = currentThemeItem == null
        if (currentThemeItem != null) {
            items.add(currentThemeItem!!)
        }
        if (isLoadSample) {
            val sample = DiyBackgroundItem(
                "",
                0,
                "file:///android_asset/images/theme/custom_background_1.webp",
                "",
                DiyItemContent("file:///android_asset/images/theme/custom_background_1.webp", 0),
                0,
                Lock(0)
            )
            // The sample starts selected only when no current-theme item is shown, so exactly one
            // local entry is preselected.
            sample.hasSelect = hasSample
            items.add(sample)
        }
        return items
    }

    /**
     * Loads one page of diy_background at the current offset. If the sections are empty or
     * missing, it ends paging by setting offset to -1 and returns an empty list. Otherwise offset
     * moves to the server's value, and each section adds its title followed by its items, each
     * tagged with that section title. A section without items still adds its title.
     */
    internal suspend fun getBackgroundList(): MutableList<Item> {
        val list = mutableListOf<Item>()
        val res = DatasetRemoteDataSource.getDiyResource("diy_background", offset)
        if (res.sections.isNullOrEmpty()) {
            offset = -1
            return list
        }
        offset = res.offset
        for (section in res.sections) {
            list.add(BackgroundTitle(section.title ?: "", section.key ?: ""))
            if (section.items.isNullOrEmpty()) {
                continue
            }
            list.addAll(section.items.toDiyBackgroundList(section.title ?: ""))
        }
        return list
    }
}
