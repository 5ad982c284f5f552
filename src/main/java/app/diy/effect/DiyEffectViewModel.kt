/*
 * Loads the DIY button effects from the remote dataset when the view model is created and
 * publishes them through LiveData, with a built-in no-effect entry always placed first. It also
 * unzips a downloaded effect archive into its own folder on demand. fetchEffects sets loading,
 * gathers the list, sets either empty or effects, and then clears loading. Each item's download
 * path and its unzip target are the same file under one per-app directory, named after the item.
 */
package app.diy.effect

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.kika.kikaguide.moduleBussiness.Lock
import com.quaberia.diy.theme.res.effect.ButtonEffectItem
import com.quaberia.diy.theme.res.model.getAllItems
import com.quaberia.diy.theme.res.model.toDiyButtonEffectList
import app.torrazo.PermissionConstants
import data.source.remote.DatasetRemoteDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.FileUtils
import app.keyboard.ZipUtils
import java.io.File

class DiyEffectViewModel(application: Application) : AndroidViewModel(application) {
    private val _loading = MutableLiveData<Boolean>()
    val loading: MutableLiveData<Boolean> get() = _loading

    private val _empty = MutableLiveData<Boolean>()
    val empty: MutableLiveData<Boolean> get() = _empty

    private val _effects = MutableLiveData<List<ButtonEffectItem>>()
    val effects: MutableLiveData<List<ButtonEffectItem>> get() = _effects

    private val _error = MutableLiveData<Pair<String, Boolean>>()
    val error: MutableLiveData<Pair<String, Boolean>> get() = _error

    var currentEffectName: String = ""

    var pending = false

    /**
     * Fetching starts as soon as the view model is built. LiveData hands its latest value to
     * observers that attach later.
     */
    init {
        fetchEffects()
    }

    fun fetchEffects() {
        _loading.value = true
        viewModelScope.launch {
            val effects = getEffectList()
            if (effects.isEmpty()) {
                _empty.value = true
            } else {
                _effects.value = effects
            }
            _loading.value = false
        }
    }

    private suspend fun getEffectList(): List<ButtonEffectItem> {
        val effects = ArrayList<ButtonEffectItem>()
        // Only the assembly below is wrapped in withContext(IO). This remote call is made in the
        // caller's context.
        val data = DatasetRemoteDataSource.getDiyResource("diy_effect")
        val items = data.sections.getAllItems().toDiyButtonEffectList()
        return withContext(Dispatchers.IO) {
            // The "no effect" entry always comes first.
            val notEffectItem = ButtonEffectItem().apply {
                name = "NotEffect"
                animation = "animation_default"
                id = 0
                iconRes = 0
                downloaded = true
                lock = Lock(0)
            }
            // Each item points at a file named exactly after it, with no suffix. For example,
            // "glow" gives custom_theme_button_effect_style/glow, which is the same folder
            // unzipFile extracts into.
            items.forEach { it.setDownloadPath(getEffectFile(it.name)) }
            effects.add(notEffectItem)
            effects.addAll(items)
            effects
        }
    }

    internal fun getEffectFile(name: String): File {
        return File(FileUtils.getDirectory(getApplication(), "custom_theme_button_effect_style"), name)
    }

    /**
     * Returns true when extraction ends without an exception and false on any exception. For the
     * name "glow", it reads glow.zip and writes into the folder glow beside it.
     */
    suspend fun unzipFile(effectItem: ButtonEffectItem) = withContext(Dispatchers.IO) {
        try {
            val zipFile = getEffectFile(effectItem.name + ".zip")
            val outputDir = File(zipFile.parentFile, effectItem.name)
            // An existing folder is removed first, so files from an earlier extraction do not mix
            // with the new ones.
            if (outputDir.exists()) {
                PermissionConstants.deleteFile(outputDir)
            }
            outputDir.mkdir()
            ZipUtils.unzip(zipFile, outputDir.absolutePath)
            // The archive is deleted only after unzip returns. If unzip throws, the zip stays and
            // the call returns false.
            if (zipFile.exists()) {
                PermissionConstants.deleteFile(zipFile)
            }
            true
        } catch (e: Exception) {
            false
        }
    }
}
