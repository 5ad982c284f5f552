/*
 * Runs one set-as request at a time, with loading acting as the guard. selectType checks the
 * content in a fixed order. A picture is finished inside its coroutine, while a live wallpaper has
 * its files stored and its kind's event fired. For live kinds the sheet must then call
 * onLiveWallpaperSet or onLiveWallpaperCanceled, because only those clear loading. pendingWhich
 * carries the target across that gap.
 */
package app.wallpaper.dialog

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.viewmodel.Event
import com.bralerix.data.model.wallpaper.Wallpaper
import com.bralerix.plugin.manager.App
import com.bralerix.plugin.track.TrackSpec
import com.kk.parallax.wallpaper.ParallaxWallpaperService
import com.kk.parallax3d.model.Element
import com.kk.parallax3d.model.Parallax
import com.tallatro.gwp.GravityWallpaperService
import com.tallatro.jbox2d.BoxElements
import eq.BuiltInWallpaper
import fj.logEvent
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.WallpaperRepository
import so.EngineRegistry
import wallpaper.DownloadTask
import wallpaper.FileDownloader
import wallpaper.ParallaxDownloadTask
import wallpaper.WallpaperUtils

/**
 * The set-as sheet's work. A picture is downloaded and set where the user chose (which:
 * WallpaperManager.FLAG_SYSTEM, FLAG_LOCK, or null for both); a live wallpaper has its files
 * downloaded and stored where its service reads them, then the sheet opens the live-wallpaper
 * picker on that service. A wallpaper that was set joins My wallpapers and pageIndex tells the sheet
 * (-1 for both).
 */
class WallpaperSetViewModel : ViewModel() {
    /**
     * The sheet sets this before calling selectType. While it is null, selectType and onSet do
     * nothing.
     */
    var wallpaper: Wallpaper? = null

    private val mutableLoading = MutableLiveData(false)
    val loading: LiveData<Boolean> = mutableLoading

    val pageIndex = MutableLiveData<Event<Int>>()
    val parallaxSelect = MutableLiveData<Event<Unit>>()
    val gravitySelect = MutableLiveData<Event<Unit>>()
    val videoSelect = MutableLiveData<Event<Unit>>()

    /** The target of a live wallpaper while the picker is open. */
    private var pendingWhich: Int? = null

    private val context: Context get() = App.getContext()

    fun selectType(which: Int?) {
        val wallpaper = wallpaper ?: return
        // A tap that arrives while earlier work is still running is dropped, not queued.
        if (mutableLoading.value == true) return
        mutableLoading.value = true
        // Kept because a live wallpaper completes later, in onLiveWallpaperSet.
        pendingWhich = which
        viewModelScope.launch {
            val content = wallpaper.content
            // The first match wins, so content with both videoUrl and parallax is set as a video.
            val select = when {
                content.videoUrl != null -> prepareVideo(content.videoUrl)
                content.parallax != null -> prepareParallax(content.parallax)
                content.gravity != null -> prepareGravity(content.gravity)
                else -> {
                    if (setPicture(wallpaper, which)) onSet(which)
                    null
                }
            }
            // A live kind leaves loading on until the sheet reports back. Null, from a failed
            // download or a finished picture, clears loading here.
            if (select != null) select.value = Event(Unit) else mutableLoading.value = false
        }
    }

    private suspend fun setPicture(wallpaper: Wallpaper, which: Int?): Boolean {
        // The built-in picture is copied out of raw resources. Otherwise imageUrl is downloaded,
        // falling back to thumbUrl, and a null file ends with false.
        val file = if (wallpaper.isInternalWallpaper) internalWallpaperFile() else {
            FileDownloader.downloadFile(wallpaper.content.imageUrl ?: wallpaper.thumbUrl.orEmpty(), context)
        } ?: return false
        return withContext(Dispatchers.IO) { WallpaperUtils.setWallpaper(context, file, which) }
    }

    private suspend fun internalWallpaperFile(): File = withContext(Dispatchers.IO) {
        // Uses one fixed cache file, which is overwritten on each use.
        File(context.cacheDir, "internal_wallpaper.png").also { file ->
            context.resources.openRawResource(BuiltInWallpaper.drawableId(context.resources)).use { input ->
                file.outputStream().use { input.copyTo(it) }
            }
        }
    }

    /** VideoWallpaperService plays the file named in video_wallpaper_setting/video_path. */
    private suspend fun prepareVideo(url: String): MutableLiveData<Event<Unit>>? {
        val file = FileDownloader.downloadFile(url, context) ?: return null
        val uri = Uri.fromFile(file)
        // apply stores the path without waiting for the disk.
        context.getSharedPreferences("video_wallpaper_setting", Context.MODE_PRIVATE).edit()
            .putString("video_path", uri.toString()).apply()
        // A video wallpaper already running switches to the new video.
        EngineRegistry.currentEngine?.onUriChanged(uri)
        return videoSelect
    }

    private suspend fun prepareParallax(layers: Wallpaper.Layers): MutableLiveData<Event<Unit>>? {
        val parallax = Parallax(layers.bgColor, layers.elements.map { Element(it.url, it.tx, it.ty) })
        val local = ParallaxDownloadTask(parallax, context).download()
        // An empty element list after the download counts as failure, so no settings are saved and
        // no picker event fires.
        if (local.elements.isEmpty()) return null
        ParallaxWallpaperService.save(context, local)
        return parallaxSelect
    }

    private suspend fun prepareGravity(layers: Wallpaper.Layers): MutableLiveData<Event<Unit>>? {
        // Without a background colour, the gravity scene uses opaque black.
        val elements = BoxElements(
            layers.bgColor ?: "#FF000000",
            "",
            layers.elements.map {
                com.tallatro.jbox2d.Element(it.url, it.density, if (it.circle) com.tallatro.jbox2d.Element.SHAPE_CIRCLE else com.tallatro.jbox2d.Element.SHAPE_BOX)
            }
        )
        val local = DownloadTask(elements, context).download()
        if (local.elements.isEmpty()) return null
        GravityWallpaperService.save(context, local)
        return gravitySelect
    }

    /**
     * The sheet calls this after the picker reports success. It saves with the target chosen in
     * selectType.
     */
    fun onLiveWallpaperSet() {
        onSet(pendingWhich)
        mutableLoading.value = false
    }

    /**
     * Nothing is saved and no page event fires.
     */
    fun onLiveWallpaperCanceled() {
        mutableLoading.value = false
    }

    private fun onSet(which: Int?) {
        val wallpaper = wallpaper ?: return
        viewModelScope.launch { WallpaperRepository.saveWallpaper(wallpaper) }
        // Posted at once, without waiting for the save. For example, null (both screens) becomes
        // -1, while FLAG_LOCK stays as its own value.
        pageIndex.value = Event(which ?: -1)
    }

    /** Reports wallpaper_set/action with the page the sheet was opened from (and the target). */
    fun trackEvent(arguments: Bundle?, action: String, target: String?) {
        val spec = TrackSpec()
        // Missing arguments or a missing page_name give an empty string, so the extra is always
        // present.
        spec.putExtra("page_name", arguments?.getString("page_name").orEmpty())
        spec.putExtra("key", wallpaper?.key.orEmpty())
        if (target != null) spec.putExtra("target", target)
        logEvent("wallpaper_set", action, spec)
    }
}
