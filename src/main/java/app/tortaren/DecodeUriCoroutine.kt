package app.tortaren

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Decode URI: load bitmap from URI, post to ViewModel.
 * Posts the bitmap, or the done event when nothing could be loaded.
 */
suspend fun ImageCropViewModel.decodeUriForBitmap(context: Context, uri: Uri) {
    // Decoding runs on Default. The LiveData writes below need the main thread.
    val bitmap = withContext(Dispatchers.Default) {
        getBitmapFromUri(uri, context)
    }
    // A null bitmap means loading failed, so observers get doneEvent instead.
    if (bitmap == null) {
        doneEvent.value = Unit
    } else {
        bitmapData.value = bitmap
    }
}
