/*
 * Glide calls transform with a bitmap pool and the target size, so the crop can reuse pooled
 * bitmaps. equals, hashCode and the disk cache key all rest on the fixed ID, so every instance
 * counts as the same transformation for caching.
 */
package transform

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * A screenshot used as a page background: cropped to fill the view and dimmed so that text over
 * it stays readable.
 */
class BackgroundTransformation : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
        // The crop may return the source itself, which can be immutable. A Canvas only draws into
        // a mutable bitmap, so an ARGB_8888 copy is taken in that case.
        val result = if (cropped.isMutable) cropped else cropped.copy(Bitmap.Config.ARGB_8888, true)
        Canvas(result).drawColor(DIM)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray())
    }

    override fun equals(other: Any?) = other is BackgroundTransformation

    override fun hashCode() = ID.hashCode()

    private companion object {
        const val ID = "transform.BackgroundTransformation"
        val DIM = Color.argb(0x66, 0, 0, 0)
    }
}
