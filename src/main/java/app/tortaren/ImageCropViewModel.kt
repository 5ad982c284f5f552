/*
 * Holds the crop results: apply writes uriData, and decodeUriForBitmap writes bitmapData or, when
 * loading fails, doneEvent; each is also exposed as read-only LiveData.
 */
package app.tortaren

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ImageCropViewModel : ViewModel() {

    val uriData = MutableLiveData<Uri?>()
    val uriResult: LiveData<Uri?> = uriData

    val bitmapData = MutableLiveData<Bitmap>()
    val bitmapResult: LiveData<Bitmap> = bitmapData

    val doneEvent = MutableLiveData<Unit>()
    val doneResult: LiveData<Unit> = doneEvent
}
