/*
 * Drives one preview page. load clears the error, raises loading and asks the repository for the
 * full resource. A null answer drops loading, raises error and returns with state and content
 * unchanged. Otherwise it stores the resource, sets state from its lock, downloads the files of
 * its one content kind and publishes them, keeping loading up through the download.
 * loadInternalWallpaper skips the network and points content at a bundled drawable, and the report
 * methods send analytics events tagged with the page name and wallpaper key.
 */
package wallpaper.detail.preview

import android.content.ContentResolver
import android.net.Uri
import android.os.Bundle
import androidx.core.net.toUri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.wallpaper.source.WallpaperRepository
import com.bralerix.data.model.wallpaper.Wallpaper
import com.bralerix.data.model.wallpaper.isLocked
import com.bralerix.plugin.manager.App
import com.bralerix.plugin.track.TrackSpec
import com.kk.parallax3d.model.Element
import com.kk.parallax3d.model.Parallax
import com.kk.wallpaper.pack.WallpaperContent
import com.tallatro.jbox2d.BoxElements
import eq.BuiltInWallpaper
import fj.logEvent
import wallpaper.DownloadTask
import wallpaper.FileDownloader
import wallpaper.ParallaxDownloadTask

/**
 * One preview page: the wallpaper it was opened with (wallpaperData, its picture shown at once),
 * then the full resource looked up by key (currentWallpaper) and its files downloaded for
 * WallpaperLayout (content). state: 2 locked (Unlock), 1 free, 4 just unlocked (both Set).
 */
class WallpaperDetailViewModel : ViewModel() {
    /**
     * Public and writable so the page can post the opening wallpaper; observers use the read-only
     * wallpaper below.
     */
    val wallpaperData = MutableLiveData<Wallpaper>()
    val wallpaper: LiveData<Wallpaper> get() = wallpaperData

    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> get() = mutableLoading

    private val mutableError = MutableLiveData<Boolean>()
    val error: LiveData<Boolean> get() = mutableError

    private val mutableContent = MutableLiveData<WallpaperContent>()
    val content: LiveData<WallpaperContent> get() = mutableContent

    val mutableState = MutableLiveData<Int>()
    val state: LiveData<Int> get() = mutableState

    var currentWallpaper: Wallpaper? = null

    /** The wallpaper whose kind "find more" opens on the wallpaper home. */
    val verticalWallpaper: Wallpaper? get() = currentWallpaper

    fun loadInternalWallpaper() {
        val context = App.getContext()
        val uri = Uri.Builder().scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
            .authority(context.packageName).appendPath(BuiltInWallpaper.drawableId(context.resources).toString()).build()
        mutableState.value = 1
        mutableContent.value = WallpaperContent(imageUri = uri)
    }

    /**
     * It sets LiveData values directly, so it must be called on the main thread.
     */
    suspend fun load(wallpaper: Wallpaper) {
        mutableError.value = false
        mutableLoading.value = true
        val remote = WallpaperRepository.getWallpaperResource(wallpaper)
        if (remote == null) {
            mutableLoading.value = false
            mutableError.value = true
            return
        }
        currentWallpaper = remote
        // State is set before the download, so the button shows while the files are still being
        // fetched.
        mutableState.value = if (remote.isLocked()) 2 else 1
        mutableContent.value = download(remote)
        mutableLoading.value = false
    }

    /** The wallpaper's files, downloaded; a file that fails is left out. */
    private suspend fun download(wallpaper: Wallpaper): WallpaperContent {
        val context = App.getContext()
        val content = wallpaper.content
        // The first present kind wins, in this order: video, parallax, gravity, then a still
        // image. The image falls back to thumbUrl, and to an empty URL when both are missing.
        return when {
            content.videoUrl != null ->
                WallpaperContent(videoUri = FileDownloader.downloadFile(content.videoUrl, context)?.toUri())
            content.parallax != null -> WallpaperContent(
                parallax = ParallaxDownloadTask(
                    Parallax(content.parallax.bgColor, content.parallax.elements.map { Element(it.url, it.tx, it.ty) }),
                    context
                ).download()
            )
            // Gravity content with no background colour gets opaque black; each element's circle
            // flag picks the circle shape, otherwise the box shape.
            content.gravity != null -> WallpaperContent(
                boxElements = DownloadTask(
                    BoxElements(
                        content.gravity.bgColor ?: "#FF000000",
                        "",
                        content.gravity.elements.map {
                            // Written in full because the parallax Element is imported under the
                            // same simple name.
                            com.tallatro.jbox2d.Element(
                                it.url, it.density,
                                if (it.circle) com.tallatro.jbox2d.Element.SHAPE_CIRCLE else com.tallatro.jbox2d.Element.SHAPE_BOX
                            )
                        }
                    ),
                    context
                ).download()
            )
            else -> WallpaperContent(
                imageUri = FileDownloader.downloadFile(content.imageUrl ?: wallpaper.thumbUrl.orEmpty(), context)?.toUri()
            )
        }
    }

    fun logEvent(arguments: Bundle?, action: String) = report("wallpaper_detail", arguments, action)

    fun logUnlockEvent(arguments: Bundle?, action: String) = report("wallpaper_unlock", arguments, action)

    fun logFindMoreEvent(arguments: Bundle?, action: String) = report("wallpaper_find_more", arguments, action)

    /**
     * track is a second name for the find-more event.
     */
    fun track(arguments: Bundle?, action: String) = logFindMoreEvent(arguments, action)

    /** The unlock button's events under the names the click dispatch class (m_2) uses. */
    fun reportClickEvent(arguments: Bundle?, action: String) = logEvent(arguments, action)

    fun reportDialogEvent(arguments: Bundle?, action: String) = logUnlockEvent(arguments, action)

    private fun report(eventId: String, arguments: Bundle?, action: String) {
        val spec = TrackSpec()
        spec.putExtra("page_name", arguments?.getString("page_name").orEmpty())
        // The full resource's key is preferred. Before load, or after a failed load, the opening
        // wallpaper's key is used, and an empty key when there is neither.
        spec.putExtra("key", (currentWallpaper ?: wallpaperData.value)?.key.orEmpty())
        // This call has three arguments, so it resolves to the imported top-level logEvent, not
        // this class's two-argument member.
        logEvent(eventId, action, spec)
    }
}
