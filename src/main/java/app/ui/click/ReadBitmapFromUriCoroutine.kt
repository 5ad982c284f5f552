/*
 * Turns a content Uri into a downscaled, upright bitmap. The Uri is opened twice: once to read the
 * rotation, then again to decode in two passes, bounds first and then pixels at a power-of-two
 * sample size. Any failure gives null.
 */
package app.ui.click

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.ParcelFileDescriptor
import java.io.IOException
import kotlin.math.max
import util.ThemeUtils

fun ImageCropViewModel.getBitmapFromUri(uri: Uri, context: Context): Bitmap? {
    try {
        val angle: Int
        val parcelFileDescriptor: ParcelFileDescriptor? = try {
            context.contentResolver.openFileDescriptor(uri, "r")
        } catch (ex: IOException) {
            ex.printStackTrace()
            null
        }
        // The rotation is read from the first descriptor, which is closed before decoding.
        angle = ThemeUtils.getRotationDegrees(parcelFileDescriptor?.fileDescriptor)
        parcelFileDescriptor?.close()
        // A fresh descriptor is used for decoding, and a failed open here returns null.
        val pfd: ParcelFileDescriptor = try {
            context.contentResolver.openFileDescriptor(uri, "r")
        } catch (ex: IOException) {
            ex.printStackTrace()
            null
        } ?: return null

        val fileDescriptor = pfd.fileDescriptor

        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // This bounds-only pass fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options)
        options.inSampleSize = 1

        // Raise the sample size until the longer side would fit into 1920 px
        var bigSide = max(options.outWidth, options.outHeight)

        // For example, a 4000x3000 image halves 4000 to 2000 and then to 1000, so inSampleSize
        // becomes 4 and the output is about 1000x750.
        while (bigSide > 1920) {
            bigSide /= 2
            options.inSampleSize *= 2
        }

        options.inJustDecodeBounds = false

        val bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options)
        pfd.close()

        return if (angle != 0) {
            val matrix = Matrix()
            matrix.postRotate(angle.toFloat())
            // Passing true filters the rotated pixels.
            val f = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            f
        } else {
            bitmap
        }
    } catch (ex: IOException) {
        ex.printStackTrace()
    } catch (ex: Throwable) {
        ex.printStackTrace()
    }
    return null
}
