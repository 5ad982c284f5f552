/*
 * Backs the sound detail screen with LiveData that the view observes. init fills in the preview
 * and the starting state. apply either applies at once, or downloads on the IO dispatcher while
 * download posts progress. After a download, it stores the sound through SoundRepository, records
 * it as bought, signals soundReady and applies it. A failed download or save sets dataError and
 * returns applyState to APPLY.
 */
package sound

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.wallpaper.source.HttpClientFactory
import appcontext.AppContextHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ikeyboard.theme.cool.dark.girl.R
import com.kika.kikaguide.moduleBussiness.sound.model.Sound
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import prefs.PrefReader
import prefs.PrefWriter
import settings.ServiceSettings
import java.io.File

/**
 * The sound detail screen: Apply downloads a served sound first (progress 0..100), keeps it, marks
 * it bought (pref_local_bought_sounds, by name) and applies it; a sound already downloaded, or one
 * the app brings, is applied at once. SUBMIT means the sound is the keyboard's.
 */
class SoundViewModel : ViewModel() {
    /**
     * init must set this before apply runs; reading it earlier throws.
     */
    lateinit var sound: Sound
    val applyState = MutableLiveData<ApplyState>()
    val progress = MutableLiveData<Int>()
    val previewImage = MutableLiveData<String?>()
    val previewDrawable = MutableLiveData<Drawable?>()
    val enabled = MutableLiveData<Boolean>()
    val dataError = MutableLiveData<Boolean>()
    @JvmField
    val soundReady = MutableLiveData<Boolean>()

    /** True once after this screen applied the sound, for the try screen to follow. */
    val applied = MutableLiveData(false)

    fun init(sound: Sound) {
        this.sound = sound
        // Without a preview URL, the icon is looked up as a drawable name in this app.
        // sound_item_img is used when the icon is null or has no match.
        if (sound.preview.isNullOrEmpty()) {
            val context = AppContextHolder.getInstance().context
            val id = sound.icon?.let { context.resources.getIdentifier(it, "drawable", context.packageName) } ?: 0
            previewDrawable.value = ContextCompat.getDrawable(context, if (id != 0) id else R.drawable.sound_item_img)
        } else {
            previewImage.value = sound.preview
        }
        enabled.value = true
        // Starts at SUBMIT only when sound is on and the saved sound name matches this sound.
        applyState.value = if (isCurrent()) ApplyState.SUBMIT else ApplyState.APPLY
    }

    private fun isCurrent(): Boolean {
        val current = ServiceSettings.getSoundName("")
        // Matches the way SoundRepository.apply saves the name: downloaded sounds (type 5) by
        // name, all others by package name.
        return ServiceSettings.isSoundOn() && current == (if (sound.type == 5) sound.name else sound.pkgName)
    }

    fun apply() {
        val repository = SoundRepository.getInstance()
        // Only type 5 sounds need a file. A type 5 sound whose name is listed and whose file
        // exists is applied without a download.
        if (sound.type != 5 || repository.isDownloaded(sound)) {
            applyNow()
            return
        }
        // The flag lives on the Sound itself, so a second tap during a download does nothing.
        if (sound.isDownloading) {
            return
        }
        sound.isDownloading = true
        applyState.value = ApplyState.DOWNLOADING
        progress.value = 0
        // viewModelScope runs on the main thread, so the LiveData values set after withContext are
        // set there. The IO block posts its progress instead.
        viewModelScope.launch {
            val file = File(repository.getLocalPath(sound))
            val ok = withContext(Dispatchers.IO) {
                try {
                    download(sound.download_url, file)
                    repository.addSound(sound)
                    true
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Deleting the file after a failed download or save keeps a partial file from
                    // being found later as playable.
                    file.delete()
                    false
                }
            }
            sound.isDownloading = false
            if (!ok) {
                dataError.value = true
                applyState.value = ApplyState.APPLY
                return@launch
            }
            // download stops at 99, so 100 also means the sound has been saved.
            progress.value = 100
            markBought(sound)
            soundReady.value = true
            applyNow()
        }
    }

    private fun applyNow() {
        applyState.value = ApplyState.APPLYING
        SoundRepository.apply(sound)
        applyState.value = ApplyState.SUBMIT
        applied.value = true
    }

    private fun download(url: String?, file: File) {
        file.parentFile?.mkdirs()
        // A null URL throws here, and the caller's catch turns that into the error state.
        val request = Request.Builder().url(url ?: error("no download url")).build()
        HttpClientFactory.createOkHttpClient().newCall(request).execute().use { response ->
            val body = response.body
            // A non-success status or a missing body throws, which fails the whole apply.
            if (!response.isSuccessful || body == null) error("HTTP ${response.code}")
            val total = body.contentLength()
            var done = 0L
            body.byteStream().use { input ->
                file.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        output.write(buffer, 0, n)
                        done += n
                        // Progress is scaled to 0..99. For example, with total 2,000,000 and
                        // 1,000,000 read, it posts 49. A body of unknown length (contentLength -1)
                        // posts nothing.
                        if (total > 0) progress.postValue((done * 99 / total).toInt())
                    }
                }
            }
        }
    }

    companion object {
        const val KEY_BOUGHT = "pref_local_bought_sounds"

        /** Adds the sound's name (or package name) to the bought list the store tab reads. */
        fun markBought(sound: Sound) {
            // Falls back to the package name when the name is null or empty; a sound with neither
            // is not recorded.
            val name = if (sound.name.isNullOrEmpty()) sound.pkgName else sound.name
            val type = object : TypeToken<ArrayList<String>>() {}.type
            // A null parse result counts as an empty list. The list is written back only when a
            // new name was added, so repeated calls leave no duplicates.
            val bought: ArrayList<String> = Gson().fromJson(PrefReader.getString(KEY_BOUGHT, "[]"), type) ?: ArrayList()
            if (name != null && !bought.contains(name)) {
                bought.add(name)
                PrefWriter.putString(KEY_BOUGHT, Gson().toJson(bought))
            }
        }
    }
}
