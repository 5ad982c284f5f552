/*
 * Holds the editing state of a custom keyboard theme: a default CustomTheme2 plus its background
 * bitmaps, lock group and sound. setBgImageUri decodes an image on the Default dispatcher, stores
 * it as both the blur source and the current bitmap, and publishes it. It then calls setBlurLevel,
 * which blurs again from that source and publishes the result through the bitmap LiveData. The
 * init block loads any saved background without notifying, makes the text colors opaque, gives the
 * hint color a reduced alpha, and prepares the theme sound. onCleared releases that sound.
 * eventData fires an Event(true) when the theme is saved or changed.
 */
package theme.create

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.diy.background.BlurProcessor
import app.diy.background.DiyBgBitmapHandle
import app.diy.background.blurBitmapCoroutine as blurBitmap
import app.diy.background.parseBitmapCoroutine as parseBitmap
import com.kika.kikaguide.moduleBussiness.Lock
import com.quaberia.diy.theme.complete.model.DiyCompleteTheme
import com.quaberia.diy.theme.create.model.TorraZoLockGroup
import com.bralerix.model.CustomTheme2
import util.ColorUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.viewmodel.Event
import sound.SoundPlayer

class CreateThemeViewModel(
    application: Application
) : AndroidViewModel(application) {

    val blurProcessor: BlurProcessor = BlurProcessor()

    val bgImageLoader: DiyBgBitmapHandle = DiyBgBitmapHandle()

    /**
     * The unblurred decoded background. Each blur level starts from this bitmap, so blurs never
     * stack on one another.
     */
    @JvmField
    var blurSourceBitmap: Bitmap? = null
    /**
     * The latest image shown to the user: the blurred result, or the raw decoded image before any
     * blur finishes.
     */
    @JvmField
    var blurredBitmap: Bitmap? = null

    /**
     * The only pending blur, kept so that a newer blur request can cancel it.
     */
    private var blurJob: Job? = null

    private val bitmapLiveData = MutableLiveData<Bitmap>()

    val bitmap: LiveData<Bitmap> = bitmapLiveData

    val flagLiveData = MutableLiveData<Boolean>()
    val flagData: LiveData<Boolean> = flagLiveData

    val enabledLiveData = MutableLiveData<Boolean>()

    val progressLiveData = MutableLiveData<Boolean>()

    val dialogLiveData = MutableLiveData<Boolean>()

    val dialogData: LiveData<Boolean> = dialogLiveData


    private val eventLiveData = MutableLiveData<Event<Boolean>>()
    val eventData: LiveData<Event<Boolean>> = eventLiveData

    @JvmField val customTheme: CustomTheme2 = CustomTheme2.createDefaultTheme()

    @JvmField val completeTheme = DiyCompleteTheme()

    @JvmField val lockGroup = TorraZoLockGroup()

    var bgChanged: Boolean = false

    /**
     * Only kept for callers here; no method shown reads or writes it.
     */
    var revision: Int = 0

    init {

        val text = MutableLiveData<Any>()

        customTheme.originalImagePath.let { path ->
            if (!path.isNullOrEmpty()) {
                val uri = customTheme.originalBackgroundUri
                val downloadUrl = customTheme.downloadUrl
                val fromDraft = !customTheme.isSaved
                // notify is false, so loading the stored background neither marks it as changed
                // nor fires a save event.
                setBgImageUri(uri, downloadUrl, fromDraft, false, Lock.DEFAULT)
            }
        }

        val color = customTheme.textColor
        // Text keeps its RGB at full alpha. The hint label uses the same color at alpha 0x66 out
        // of 0xFF.
        val textColor = ColorUtil.setAlpha(0xFF, color)
        val hintLabelColor = ColorUtil.setAlpha(0x66, color)
        customTheme.textColor = textColor
        customTheme.hintLabelColor = hintLabelColor

        enabledLiveData.value = true

        customTheme.popupBackgroundColor = ColorUtil.setAlpha(255, customTheme.popupBackgroundColor)

        // Prepare the theme's sound.
        val sound = customTheme.sound
        SoundPlayer.getInstance().prepare(sound)

        // A freshly opened theme starts out as unchanged.
        bgChanged = false
    }

    fun setBlurLevel(blur: Float) {
        // Without a decoded source, the call returns before the theme's blur value is stored.
        val srcBitmap = blurSourceBitmap ?: return

        customTheme.apply {
            isSaved = false
            this.blur = blur
            // Brightness is read now and passed to the blur as its dark alpha.
            val darkAlpha = brightness
            // The previous blur is cancelled so that its older result cannot overwrite a newer
            // one.
            blurJob?.cancel()
            // viewModelScope runs on the main dispatcher, so the LiveData value is set on the main
            // thread after the background blur.
            blurJob = viewModelScope.launch {
                val result = withContext(Dispatchers.Default) {
                    blurBitmap(darkAlpha, blurProcessor, srcBitmap, blur, getApplication())
                }
                blurredBitmap = result
                bitmapLiveData.value = result
            }
        }
    }

    fun setBgImageUri(uri: Uri?, downloadUrl: String, fromDraft: Boolean, notify: Boolean, lock: Lock) {
        if (uri == null) return
        if (notify) {
            val oldUri = customTheme.originalImagePath
            val newUri = uri.toString()
            // bgChanged only goes from false to true here, when the path or download URL differs.
            // It is never reset by this method.
            if (oldUri != newUri || customTheme.downloadUrl != downloadUrl) {
                bgChanged = true
            }
        }
        customTheme.apply {
            originalImagePath = uri.toString()
            this.downloadUrl = downloadUrl
            lockGroup.bgLock = lock
            // This load is not stored in blurJob, so a later call does not cancel it.
            viewModelScope.launch {
                val result = withContext(Dispatchers.Default) {
                    parseBitmap(bgImageLoader, getApplication(), uri, fromDraft)
                }
                blurSourceBitmap = result.bitmap
                blurredBitmap = result.bitmap
                bitmapLiveData.value = result.bitmap
                customTheme.backgroundColor = -1
                // A color of -1 leaves the popup color unchanged. Any other color becomes the
                // popup background at full alpha.
                if (result.color != -1) {
                    customTheme.popupBackgroundColor = result.color
                    customTheme.popupBackgroundColor = ColorUtil.setAlpha(255, result.color)
                }
                // Reapplies the stored blur level to the new source, which publishes the bitmap a
                // second time in blurred form.
                setBlurLevel(customTheme.blur)
                if (notify) {
                    // The save event fires only after the new background has been decoded and
                    // published.
                    notifyThemeSaved()
                }
            }
        }
    }

    override fun onCleared() {
        // Releases the sound prepared in init.
        SoundPlayer.getInstance().release()
        super.onCleared()
    }

    fun notifyThemeSaved() {
        eventLiveData.value = Event(true)
    }

    /** A button, effect or sound was picked: the preview opens to show it. */
    fun notifyThemeChanged() {
        // Fires the same event as notifyThemeSaved.
        eventLiveData.value = Event(true)
    }

}
