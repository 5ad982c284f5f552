/*
 * Saves the cropped bitmap off the main thread, then publishes the Uri to observers; the Uri is
 * null when saving fails.
 */
package app.ui.click

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun ImageCropViewModel.apply(context: Context, bitmap: Bitmap) = viewModelScope.launch {
    val uri = withContext(Dispatchers.Default) { saveBitmap(context, bitmap) }
    uriLiveData.value = uri
}
