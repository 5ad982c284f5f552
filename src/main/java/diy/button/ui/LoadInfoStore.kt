/*
 * Builds the DIY button style list when the view model is created and fetches single styles on
 * demand, publishing both through LiveData. load reads the sections of the diy_button resource,
 * builds title rows and item rows on the IO dispatcher, and marks ready (status 1) each item for
 * which createButtonInfo returns info. downloadButton needs downloadUrl set first. It fetches a
 * zip into cacheDir, unpacks it into a folder named by the key, and posts a ButtonResult.
 */
package diy.button.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.keyboard.ZipUtils
import com.bralerix.data.model.Item
import com.ikeyboard.theme.cool.dark.girl.R
import com.kika.kikaguide.moduleBussiness.Lock
import com.quaberia.diy.theme.res.button.model.ButtonInfo
import com.quaberia.diy.theme.res.button.model.DiyButtonItem
import com.quaberia.diy.theme.res.button.model.DiyButtonTitle
import com.quaberia.diy.theme.res.model.toDiyButtonList
import data.source.remote.DatasetRemoteDataSource
import diy.theme.res.DiyResDownloader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.FileUtils
import java.io.File

/** The result of getting a button style ready: its key, and its info when that worked. */
class ButtonResult(val itemId: String, val hasSuccess: Boolean, val info: ButtonInfo?)

/**
 * The DIY button list: the two built-in styles (flat and normal, normal being the new theme's
 * style) under the first section's title, then the server's styles of diy_button, each unpacked in
 * cacheDir()/KEY once downloaded.
 */
class LoadInfoStore(application: Application) : AndroidViewModel(application) {
    /**
     * True from the start of load until the list is posted. loading exposes the same object typed
     * as read-only LiveData.
     */
    val loadingState = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingState
    val errorState = MutableLiveData<Boolean>()
    val error: LiveData<Boolean> = errorState
    val buttons = MutableLiveData<List<Item>>()
    val buttonResult = MutableLiveData<ButtonResult>()

    /**
     * Set true when downloadButton starts and set back to false after its buttonResult is posted.
     */
    var isDownloading = false
    /**
     * Must be set before downloadButton is called, because the download uses this URL and not
     * anything on the item.
     */
    var downloadUrl = ""
    /**
     * Used for building the list and for unzipping. Results are set on LiveData only after
     * withContext returns to the caller's context.
     */
    val dispatcher = Dispatchers.IO

    /**
     * Loading starts as soon as the view model exists, so observers get the list without calling
     * load.
     */
    init {
        load()
    }

    /**
     * Also holds each KEY.zip while it is downloaded and unpacked.
     */
    fun cacheDir(): File = FileUtils.getDir(getApplication(), "custom_theme_button_style")

    fun load() {
        // This uses value, not postValue, so load must run on the main thread, as it does from
        // init.
        loadingState.value = true
        viewModelScope.launch {
            // A null sections becomes an empty list, which leaves just the first title and the two
            // built-in styles.
            val sections = DatasetRemoteDataSource.getDiyResource("diy_button").sections ?: emptyList()
            val list = withContext(dispatcher) {
                val items = ArrayList<Item>()
                // Falls back to the basic-title string when the server sends no section, or a
                // first section with no title.
                items.add(DiyButtonTitle(sections.firstOrNull()?.title ?: getApplication<Application>().getString(R.string.diy_button_basic_title)))
                items.add(builtIn(ButtonInfo.getFlat()))
                // The normal style starts selected and the flat one does not.
                items.add(builtIn(ButtonInfo.getNormal()).apply { hasSelect = true })
                // Section 0 shares the title already added, so titles are added only for later
                // sections. For example, three sections put titles before the built-ins, before
                // section 1 and before section 2.
                sections.forEachIndexed { index, section ->
                    if (index > 0) items.add(DiyButtonTitle(section.title ?: ""))
                    // An item with no info from createButtonInfo is still added, but keeps the
                    // status it came with.
                    section.items?.toDiyButtonList()?.forEach { item ->
                        createButtonInfo(item)?.let {
                            item.buttonInfo = it
                            item.status = 1
                        }
                        items.add(item)
                    }
                }
                items
            }
            // Runs back on the main dispatcher after withContext, so setting value directly is
            // allowed.
            buttons.value = list
            loadingState.value = false
        }
    }

    /** Downloads and unpacks the style at downloadUrl; buttonResult tells how it went. */
    suspend fun downloadButton(item: DiyButtonItem) {
        isDownloading = true
        // If the download fails, info stays null and the unpacking is skipped.
        val zip = File(cacheDir(), item.key + ".zip")
        var info: ButtonInfo? = null
        if (DiyResDownloader.downloadFile(downloadUrl, zip)) {
            val unzipped = withContext(dispatcher) {
                try {
                    val dir = File(cacheDir(), item.key)
                    // Clearing the folder first keeps files from an earlier unpack from mixing
                    // with the new ones.
                    dir.deleteRecursively()
                    dir.mkdirs()
                    ZipUtils.unzip(zip, dir.absolutePath)
                    true
                } catch (e: Exception) {
                    // Any exception while unpacking turns into false, which posts a failed result
                    // instead of throwing.
                    false
                } finally {
                    // The zip is removed whether or not unpacking worked.
                    zip.delete()
                }
            }
            if (unzipped) info = createButtonInfo(item)
        }
        if (info != null) {
            item.buttonInfo = info
            item.status = 1
        }
        // Posted in every case, and hasSuccess is exactly info != null. For example, a good
        // download whose unpack gives no info posts (key, false, null). The value is set directly,
        // so the calling coroutine must be on the main thread.
        buttonResult.value = ButtonResult(item.key, info != null, info)
        isDownloading = false
    }

    /**
     * A built-in style comes ready: status 1, its ButtonInfo attached, empty strings for the two
     * middle arguments and the default lock.
     */
    private fun builtIn(info: ButtonInfo) =
        DiyButtonItem(info.id, info.name, "", "", Lock.DEFAULT).apply {
            buttonInfo = info
            status = 1
        }
}
