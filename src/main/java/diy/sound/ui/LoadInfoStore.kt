package diy.sound.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.kika.kikaguide.moduleBussiness.sound.SoundService
import com.kika.kikaguide.moduleBussiness.sound.model.Sound
import com.kika.modulesystem.SystemContext
import com.quaberia.diy.theme.res.sound.model.DiySoundItem
import model.SoundCategoryItem
import query.SoundQueryCallback

/**
 * The DIY editor's sound list: the app's own sounds (Sound Off, Default, installed packs), then the
 * server's tap sounds in its order. downloadState tells (name, whether it downloaded and applied).
 */
class LoadInfoStore(application: Application) : AndroidViewModel(application) {
    val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading
    val _error = MutableLiveData<Boolean>()
    val error: LiveData<Boolean> = _error
    val _sounds = MutableLiveData<List<DiySoundItem>>()
    val sounds: LiveData<List<DiySoundItem>> = _sounds
    val _downloadState = MutableLiveData<Pair<String, Boolean>>()
    val downloadState: LiveData<Pair<String, Boolean>> = _downloadState

    var isDownloading = false
    var downloadUrl = ""

    init {
        reload()
    }

    fun reload() {
        _loading.value = true
        _error.value = false
        val service = SystemContext.getInstance().getSystemService("kika_sound") as SoundService
        val local = service.querySoundsFromLocal()
        service.querySoundsFromServer(object : SoundQueryCallback {
            override fun onFailure() = show(local, null)
            override fun onStart(item: SoundCategoryItem?) {}
            override fun onResult(result: Any?) = show(local, (result as Sound?)?.sound_list)
        })
    }

    /** A failed query (served is null) shows the error page. */
    private fun show(local: List<Sound>, served: List<Sound>?) {
        _loading.value = false
        _error.value = served == null
        _sounds.value = (local + served.orEmpty()).map { DiySoundItem(it) }
    }
}
