/*
 * Holds the crop screen's three result streams: extension functions write the internal mutable
 * LiveData, and observers read the read-only views.
 */
package app.ui.click

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ImageCropViewModel: ViewModel() {
    /**
     * Carries the saved crop's Uri, which is null when saving failed.
     */
    @JvmField internal val uriLiveData = MutableLiveData<Uri>()
    val uriLiveDataView: LiveData<Uri> = uriLiveData

    internal val bitmapLiveData = MutableLiveData<Bitmap>()
    val bitmapLiveDataView: LiveData<Bitmap> = bitmapLiveData

    /**
     * Unit event meaning no bitmap could be decoded.
     */
    internal val doneLiveData = MutableLiveData<Unit>()
    val doneLiveDataView: LiveData<Unit> = doneLiveData
}
