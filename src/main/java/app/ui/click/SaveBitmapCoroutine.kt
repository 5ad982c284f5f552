/*
 * Writes the bitmap to a file and wraps it in a FileProvider content Uri. If either step throws,
 * the error is logged and null is returned.
 */
package app.ui.click

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import util.FileUtils
import util.Logger

internal fun ImageCropViewModel.saveBitmap(context: Context, bitmap: Bitmap): Uri? {
    try {
        val file = FileUtils.saveBitmapToFile(context, bitmap)
        return FileProvider.getUriForFile(context, "com.ikeyboard.theme.cool.dark.girl.provider.files", file)
    } catch (e: Exception) {
        Logger.logError(e)
    }
    return null
}
