/*
 * Decodes the picked image on the IO dispatcher, then on the main thread publishes either the
 * bitmap or a done event.
 */
package app.ui.click

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun ImageCropViewModel.decodeUriForBitmap(context: Context, uri: Uri) = viewModelScope.launch {
    val bitmap = withContext(Dispatchers.IO) { getBitmapFromUri(uri, context) }
    // A null bitmap means opening or decoding failed, so only doneLiveData fires.
    if (bitmap != null) bitmapLiveData.value = bitmap
    else doneLiveData.value = Unit
}
