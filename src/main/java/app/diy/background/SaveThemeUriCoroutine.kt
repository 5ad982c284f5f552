/*
 * Saves a theme's background drawable as a JPEG under filesDir, at a path built by task.buildPath
 * from the theme name, and returns its file Uri. A file that already exists is returned without
 * rewriting. Vector drawables are rasterized at their intrinsic size, and any other drawable is
 * cast to BitmapDrawable. Any failure, including a failed cast, returns null.
 */
package app.diy.background

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import appcontext.AppContextHolder
import util.FileUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import savetask.DiySaveBackgroundTask

suspend fun saveThemeUriCoroutine(
    task: DiySaveBackgroundTask,
    themeName: String, drawable: Drawable
): Uri? {
    try {
        val context = AppContextHolder.instance().context()
        val file = File(
            context.filesDir,
            task.buildPath("/theme_current_creator_bg/$themeName") + ".jpg"
        )
        // The file name depends only on themeName, so a different drawable saved under the same
        // name is not written.
        if (file.exists()) {
            return Uri.fromFile(file)
        }
        FileUtils.delete(file)
        val bitmap: Bitmap = if (drawable is VectorDrawableCompat || drawable is AnimatedVectorDrawableCompat) {
            // 矢量图需要先绘制到位图上
            val vectorBitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth, drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(vectorBitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            vectorBitmap
        } else {
            (drawable as BitmapDrawable).bitmap
        }
        var os: FileOutputStream? = null
        try {
            os = FileOutputStream(file)
            // JPEG stores no alpha channel, so transparency from a rasterized vector is not kept.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os)
            os.flush()
            os.close()
        } catch (e: Exception) {
            e.printStackTrace()
            os?.close()
            // Removing the partial file stops the existence check above from returning a broken
            // image on a later call.
            FileUtils.delete(file)
            return null
        } finally {
            try {
                // When the try block already closed the stream, this second close has no effect.
                os?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return Uri.fromFile(file)
    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
}
