package app.tortaren

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import common.FileUtils
import common.Logger

/**
 * Save bitmap to a file and return its FileProvider URI.
 * Returns null on failure.
 */
fun saveBitmap(context: Context, bitmap: Bitmap): Uri? {
    return try {
        val file = FileUtils.saveBitmap(context, bitmap)
        // The authority must match a FileProvider declared in the manifest. Otherwise
        // getUriForFile throws and null is returned.
        FileProvider.getUriForFile(context, "com.ikeyboard.theme.cool.dark.girl.provider.files", file)
    } catch (e: Exception) {
        Logger.error(e)
        null
    }
}
