/*
 * Decodes an image from a content URI in passes: rotation from one descriptor, then bounds and a
 * downsampled bitmap from a second, which is rotated last when needed.
 */
package app.tortaren

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.ParcelFileDescriptor
import util.ThemeUtils
import java.io.IOException
import kotlin.math.max

/**
 * Load bitmap from URI, applying rotation and downscaling.
 * Returns null on failure.
 */
fun getBitmapFromUri(uri: Uri, context: Context): Bitmap? {
    // Any Throwable thrown while decoding, including errors, is printed and turned into null.
    return try {
        var inputStream: ParcelFileDescriptor? = null
        try {
            inputStream = context.contentResolver.openFileDescriptor(uri, "r")
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // If opening threw, the descriptor passed here is null.
        val rotation: Int = ThemeUtils.getRotation(inputStream?.fileDescriptor)
        inputStream?.close()
        // Reopened because the first descriptor was closed after the rotation was read.
        try {
            inputStream = context.contentResolver.openFileDescriptor(uri, "r")
        } catch (e: IOException) {
            e.printStackTrace()
            inputStream = null
        }
        if (inputStream == null) return null

        val fileDescriptor = inputStream.fileDescriptor
        var options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        // Bounds-only pass: fills outWidth and outHeight without producing a bitmap.
        BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options)
        // Raise the sample size once per halving until the longer side fits 1920
        var scale = 1
        // For example, with a longer side of 5000: 2500, then 1250, so scale = 4.
        var temp = max(options.outWidth, options.outHeight)
        while (temp > 1920) {
            temp /= 2
            scale *= 2
        }
        // New Options, so this pass decodes pixels at the power-of-two sample size.
        options = BitmapFactory.Options()
        options.inSampleSize = scale
        var image = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options)
        inputStream.close()
        // A failed decode returns null directly, or through the catch when rotation is non-zero.
        if (rotation != 0) {
            val matrix = Matrix()
            matrix.postRotate(rotation.toFloat())
            image = Bitmap.createBitmap(image, 0, 0, image.width, image.height, matrix, true)
        }
        image
    } catch (e: IOException) {
        e.printStackTrace()
        null
    } catch (e: Throwable) {
        e.printStackTrace()
        null
    }
}
