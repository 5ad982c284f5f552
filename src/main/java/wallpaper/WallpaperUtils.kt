/*
 * Sets a picture file as wallpaper after cropping it to the screen's aspect ratio. setWallpaper
 * calls cropToScreen, which measures the image with getImageSize and keeps the file when the
 * ratios are close. Otherwise it saves a centred crop through saveCroppedBitmap. The screen ratio
 * is computed once and cached in ScreenMetrics. Failures fall back to the original file or to
 * false.
 */
package wallpaper

import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Build
import android.util.Size
import androidx.annotation.WorkerThread
import androidx.exifinterface.media.ExifInterface
import app.ui.clicks.FileTypes
import app.ui.clicks.ScreenMetrics
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale
import kotlin.math.abs

/**
 * 壁纸设置工具类
 */
object WallpaperUtils {

  fun getImageSize(path: String): Size {
    val options = BitmapFactory.Options().apply {
      // Only the bounds are decoded, so no pixel memory is allocated.
      inJustDecodeBounds = true
    }
    BitmapFactory.decodeFile(path, options)
    val width = options.outWidth
    val height = options.outHeight

    // 读取 EXIF 方向信息，修正宽高
    return try {
      val exif = ExifInterface(path)
      val orientation = exif.getAttributeInt(
        ExifInterface.TAG_ORIENTATION,
        ExifInterface.ORIENTATION_NORMAL
      )
      // A photo stored 4000x3000 with a 90-degree tag is reported as 3000x4000, matching the
      // rotated bitmap that cropToScreen crops.
      if (orientation == ExifInterface.ORIENTATION_ROTATE_90 ||
        orientation == ExifInterface.ORIENTATION_ROTATE_270
      ) {
        // 图片实际显示时宽高交换
        Size(height, width)
      } else {
        Size(width, height)
      }
    } catch (e: IOException) {
      e.printStackTrace()
      Size(width, height)
    }
  }

  @Throws(FileNotFoundException::class)
  fun saveCroppedBitmap(context: Context, file: File, bitmap: Bitmap): File {
    val fileTypes = FileTypes.map
    var fis: FileInputStream? = null
    // 读取文件头的前 3 个字节判断图片类型
    val ext = try {
      fis = FileInputStream(file.path)
      val b = byteArrayOf(0, 0, 0)
      // Only three header bytes are read; an unknown type or a read error leaves ext empty.
      fis.read(b, 0, b.size)
      val fileType = FileTypes.detect(b)
      val ext = fileTypes[fileType.uppercase(Locale.ENGLISH)]
      ext.orEmpty()
    } catch (e: IOException) {
      e.printStackTrace()
      ""
    } finally {
      try {
        fis?.close()
      } catch (e: IOException) {
        e.printStackTrace()
      }
    }
    val name = "def_wallpaper"
    // An empty ext keeps the bare name def_wallpaper, since every string ends with the empty
    // string; jpg gives def_wallpaper.jpg.
    val newName = if (!name.endsWith(ext)) {
      "$name.$ext"
    } else name
    // Only png, in any case, is saved as PNG; any other extension, or none, becomes JPEG.
    val type = if ("png".equals(ext, ignoreCase = true)) {
      Bitmap.CompressFormat.PNG
    } else {
      Bitmap.CompressFormat.JPEG
    }
    // The fixed name makes each save overwrite the previous crop with the same extension.
    val newFile = File(context.filesDir, newName)
    bitmap.compress(type, 100, FileOutputStream(newFile))
    return newFile
  }

  /**
   * 设置壁纸
   * @param context 上下文
   * @param file 壁纸文件
   * @param position 壁纸位置：1 为主屏，2 为锁屏，其他值同时设置；为null时使用系统默认方式设置
   * @return 是否设置成功
   */
  @WorkerThread
  fun setWallpaper(context: Context, file: File, position: Int?): Boolean {
    var success = false
    try {
      // 先按屏幕比例裁剪
      val cropped = cropToScreen(context, file)
      val wallpaperManager = WallpaperManager.getInstance(context.applicationContext)
      val stream = cropped.inputStream()
      // Targeting the home or lock screen needs flags from API 24; older systems or a null
      // position use the plain setStream.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && position != null) {
        when (position) {
          1 -> wallpaperManager.setStream(stream, null, true, WallpaperManager.FLAG_SYSTEM)
          2 -> wallpaperManager.setStream(stream, null, true, WallpaperManager.FLAG_LOCK)
          else -> {
            wallpaperManager.setStream(stream, null, true, WallpaperManager.FLAG_SYSTEM)
            // The home-screen call consumed the first stream, so the lock screen reads a fresh
            // one.
            wallpaperManager.setStream(cropped.inputStream(), null, true, WallpaperManager.FLAG_LOCK)
          }
        }
      } else {
        wallpaperManager.setStream(stream)
      }
      success = true
    } catch (e: Exception) {
      success = false
    }
    return success
  }

  /**
   * 按屏幕宽高比例裁剪壁纸
   */
  fun cropToScreen(context: Context, file: File): File {
    try {
      val path = file.absolutePath
      val size = getImageSize(path)
      val imageAspect = size.width.toFloat() / size.height
      val screenWidth = ScreenMetrics.screenWidth
      // 屏幕宽高比只计算一次并缓存
      if (ScreenMetrics.screenAspect == 0f) {
        // 0f marks the ratio as not yet computed; once set, it is reused for every later image.
        ScreenMetrics.screenAspect = screenWidth.toFloat() / ScreenMetrics.computeAspect(context)
      }
      val screenAspect = ScreenMetrics.screenAspect

      // 比例接近时无需裁剪
      if (abs(1 - screenAspect / imageAspect) < 0.1) {
        // A 0.5 screen and a 0.52 image give 1 - 0.5/0.52 ≈ 0.04, which is under 0.1, so no crop
        // is made.
        return file
      }

      // 计算裁剪区域
      val (cropWidth, cropHeight) = if (imageAspect > screenAspect) {
        // 图片太宽，裁剪左右
        val h = size.height
        // A 3000x2000 image on a 0.5 screen keeps height 2000 and gets width 1000.
        val w = (h * screenAspect).toInt()
        w to h
      } else {
        // 图片太高，裁剪上下
        val w = size.width
        val h = (w / screenAspect).toInt()
        w to h
      }
      // For that example x = (3000 - 1000) / 2 = 1000 and y = 0.
      val x = (size.width - cropWidth) / 2
      val y = (size.height - cropHeight) / 2
      // Turned upright by its EXIF rotation, so it has the sides getImageSize gave and the saved
      // crop, which has no EXIF, keeps the photo's orientation.
      val decoded = BitmapFactory.decodeFile(path)
      val rotation = Matrix().apply { postRotate(ExifInterface(path).rotationDegrees.toFloat()) }
      val bitmap = Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, rotation, true)
      val cropped = Bitmap.createBitmap(bitmap, x, y, cropWidth, cropHeight)
      return saveCroppedBitmap(context, file, cropped)
    } catch (e: Exception) {
      e.printStackTrace()
      // Any decode, rotation or save failure leaves the wallpaper uncropped.
      return file
    }
  }
}
