/*
 * Decodes the uri through DiyBgBitmapHandle. When isExtractColor is set, it also averages the RGB
 * channels over every pixel. It returns both in a ParseResult. The color stays white when decoding
 * yields null, extraction is off, or pixel reading throws.
 */
package app.diy.background

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri

suspend fun parseBitmapCoroutine(
    diyBgBitmapHandle: DiyBgBitmapHandle,
    context: Context,
    uri: Uri,
    isExtractColor: Boolean
): DiyBgBitmapHandle.ParseResult {
    var bitmap: Bitmap? = null
    try {
        // Exceptions from decoding are swallowed, leaving bitmap null.
        bitmap = diyBgBitmapHandle.decodeBitmap(context, uri);
    } catch (e: Exception) {
        e.printStackTrace();
    }
    var mostCommonColor = Color.WHITE
    if (bitmap != null && isExtractColor) {
        val width = bitmap.width;
        val height = bitmap.height;
        // Holds one int per pixel. Example: 1080x1920 needs 2,073,600 ints, about 8 MB.
        val pixels = IntArray(width * height);
        try {
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            // 计算所有像素的平均颜色
            var redCount = 0L
            var greenCount = 0L
            var blueCount = 0L
            for (int : Int in pixels) {
                // Alpha in the top byte is ignored. Long sums avoid overflow: a full 255 channel
                // overflows Int beyond about 8.4 million pixels.
                redCount += (int shr 16 and 0xFF).toLong()
                greenCount += (int shr 8 and 0xFF).toLong()
                blueCount += (int and 0xFF).toLong()
            }
            val pixelCount = pixels.size.toLong();
            // Integer division truncates. Example: a red sum of 511 over 3 pixels gives 170.
            redCount /= pixelCount;
            greenCount /= pixelCount;
            blueCount /= pixelCount;
            mostCommonColor = Color.rgb(redCount.toInt(),greenCount.toInt(), blueCount.toInt())
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    return DiyBgBitmapHandle.ParseResult(bitmap, mostCommonColor)
}
