/*
 * Finds theme images by base name in res/drawable-xhdpi-v4, then in res/drawable-xxhdpi-v4, and
 * decodes them into bitmaps cached per name. Each folder is listed once, on first use, and that
 * listing is reused for later lookups.
 */
package app.theme.resources

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.ArrayMap
import java.io.File

class DrawableResolver(
    private val basePath: String
) {
    private val bitmapCache = ArrayMap<String, Bitmap>(6)

    /**
     * File.list returns null when the folder is missing or unreadable; that null is kept and the
     * folder is not listed again.
     */
    private var drawableFileNames: Array<String>? = null
        get() {
            if (!drawableListLoaded) {
                field = File("$basePath/res/drawable-xhdpi-v4").list()
                drawableListLoaded = true
            }
            return field
        }

    private var drawableListLoaded = false

    private var xxhdpiFileNames: Array<String>? = null
        get() {
            if (!xxhdpiListLoaded) {
                field = File("$basePath/res/drawable-xxhdpi-v4").list()
                xxhdpiListLoaded = true
            }
            return field
        }

    private var xxhdpiListLoaded = false

    fun resolveDrawablePath(fileName: String): String? {
        // Only these exact endings match: for name bg, bg.9.png or bg.webp match but bg.gif does
        // not.
        val match: (String) -> Boolean = { name ->
            name == "$fileName.jpeg" ||
            name == "$fileName.jpg" ||
            name == "$fileName.png" ||
            name == "$fileName.9.png" ||
            name == "$fileName.webp"
        }

        val drawableXhdpi = drawableFileNames?.firstOrNull(match)
        // The xhdpi folder wins when both folders hold a match; within a folder the first listed
        // match is taken, and listing order isn't defined.
        if (!drawableXhdpi.isNullOrBlank()) {
            return "$basePath/res/drawable-xhdpi-v4/$drawableXhdpi"
        }

        // Fall back to the xxhdpi folder
        val drawableXxhdpi = xxhdpiFileNames?.firstOrNull(match)
        return if (!drawableXxhdpi.isNullOrBlank()) {
            "$basePath/res/drawable-xxhdpi-v4/$drawableXxhdpi"
        } else {
            null
        }
    }

    fun loadBitmap(filename: String): Bitmap? {
        val cached = bitmapCache[filename]
        if (cached != null) return cached

        val bitmap = try {
            resolveDrawablePath(filename)?.let { path ->
                BitmapFactory.decodeFile(path)
            }
        } catch (e: Exception) {
            null
        }

        // Failed decodes are not cached, so a missing image is resolved and decoded again on each
        // call.
        if (bitmap != null) {
            bitmapCache[filename] = bitmap
        }

        return bitmap
    }
}
