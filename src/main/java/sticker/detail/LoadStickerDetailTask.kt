/*
 * Resolves the sticker passed under the "extra_sticker_res" intent extra into the view model and
 * seeds its LiveData. A ready StickerResViewItem is used as is, while a ResStickerItem is first
 * converted on the IO dispatcher. The res and an initial status code are then published.
 */
package sticker.detail

import android.content.Intent
import android.os.Parcelable

import com.bralerix.data.model.ResStickerItem
import com.bralerix.ui.list.StickerResViewItem

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadStickerDetailTask(val intent: Intent?, val viewModel: StickerDetailViewModel) {
    suspend fun run() {
        var stickerExtra: Parcelable? = intent?.getParcelableExtra<Parcelable>("extra_sticker_res")
        if (stickerExtra is StickerResViewItem) {
            viewModel.stickerItem = stickerExtra
        }
        if (stickerExtra is ResStickerItem) {
            val item = stickerExtra as ResStickerItem
            viewModel.stickerItem = withContext(Dispatchers.IO) {
                StickerResViewItem.loadStickerRes(item)
            }
        }
        // When the extra is missing or of another type, stickerItem keeps its earlier value and
        // may publish nothing.
        viewModel.stickerItem?.res?.let { res ->
            viewModel.resLiveData.value = res
            // Initial status from whether the sticker is already added and its lock type
            if (viewModel.stickerItem?.isAdded == true) {
                viewModel.progressLiveData.value = 5
            } else {
                // A sticker that is neither added nor locked gets no initial status at all.
                viewModel.stickerItem?.res?.lock?.let { lock ->
                    if (lock.type == 1) {
                        viewModel.progressLiveData.value = 2
                    } else {
                        viewModel.progressLiveData.value = 1
                    }
                }
            }
        }
    }
}
