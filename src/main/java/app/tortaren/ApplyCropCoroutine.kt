package app.tortaren

import android.content.Context
import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Apply crop: save cropped bitmap to file, post URI to ViewModel.
 */
suspend fun ImageCropViewModel.apply(context: Context, croppedBitmap: Bitmap) {
    // The file write runs on IO so the calling thread is not blocked.
    val uri = withContext(Dispatchers.IO) {
        saveBitmap(context, croppedBitmap)
    }
    // Null means saving failed. Setting value directly needs the main thread.
    uriData.value = uri
}
