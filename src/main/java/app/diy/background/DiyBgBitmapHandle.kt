/*
 * Decodes a background image from a Uri by trying three sources in order. The first is an app
 * asset, when the first path segment is android_asset. The second is a plain file path read from
 * the Uri's string form. The third is a file descriptor from the content resolver. ParseResult
 * pairs a decoded bitmap with a color int for callers that also extract a color.
 */
package app.diy.background

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.annotation.ColorInt
import app.keyboard.OutOfMemoryHandler
import java.io.File
import kotlin.math.ceil

class DiyBgBitmapHandle {

    fun decodeBitmap(context: Context, uri: Uri): Bitmap? {
        var bitmap: Bitmap? = null
        // A Uri with no path segments makes this index throw.
        val str = uri.pathSegments[0]
        if ("android_asset" == str) {
            val path = uri.path
            if (path == null) {
                return null
            }
            // Example: "/android_asset/bg/a.jpg" becomes "bg/a.jpg", the relative name the asset
            // manager expects.
            val realPath = path.replace("/android_asset/", "")
            context.assets.open(realPath).use { inputStream ->
                return BitmapFactory.decodeStream(inputStream)
            }
        }
        // The string form only names a real file when the Uri was built from a bare path without a
        // scheme.
        val file = File(uri.toString())
        if (file.exists()) {
            val options = BitmapFactory.Options()
            options.inPreferredConfig = Bitmap.Config.ARGB_8888
            return BitmapFactory.decodeFile(uri.toString(), options)
        }
        // If the content cannot be opened, the exception propagates to the caller.
        val openFile = context.contentResolver.openFileDescriptor(uri, "r")
        if (openFile != null) {
            val fileDescriptor = openFile.fileDescriptor
            val options2 = BitmapFactory.Options()
            try {
                bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor)
            } catch (e: OutOfMemoryError) {
                OutOfMemoryHandler.handle()
                options2.inPreferredConfig = Bitmap.Config.ARGB_8888
                options2.inJustDecodeBounds = true
                // A bounds-only decode fills outWidth and outHeight without allocating pixels.
                BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options2)
                // Example: width 2000 gives 2000/528 = 3, so the sample size is 3. Any width under
                // 1056 yields 0 or 1, which is raised to 2.
                var screenScale = ceil((options2.outWidth / 528).toDouble()).toFloat()
                if (screenScale < 2) {
                    screenScale = 2f
                }
                options2.inJustDecodeBounds = false
                options2.inSampleSize = screenScale.toInt()
                bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options2)
            } finally {
                openFile.close()
            }
        }
        return bitmap
    }

    data class ParseResult(
        val bitmap: Bitmap?,
        @ColorInt
        val color: Int
    )
}
