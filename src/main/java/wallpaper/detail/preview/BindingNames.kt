package wallpaper.detail.preview

import app.binding.WallpaperStatusBinding
import base.BaseBindingFragment
import androidx.viewbinding.ViewBinding

// The preview page calls WallpaperStatusBinding's views by their layout ids.

internal val WallpaperStatusBinding.ivPreview get() = previewImage
internal val WallpaperStatusBinding.ivSetup get() = thumbnailImage
internal val WallpaperStatusBinding.ivUnlock get() = closeImage
internal val WallpaperStatusBinding.layoutPreviewGuid get() = contentFrame
internal val WallpaperStatusBinding.loadingView get() = overlayView
internal val WallpaperStatusBinding.statusView get() = statusPageView
internal val WallpaperStatusBinding.tvFindMore get() = messageText

/** The binding while the fragment has a view, else null. */
internal val <VB : ViewBinding> BaseBindingFragment<VB>.realBinding: VB? get() = if (view != null) binding else null
