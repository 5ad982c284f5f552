/*
 * Produces a blurred bitmap in two stages. First, when textAlpha is nonzero, it passes the bitmap
 * to the BlurProcessor with textAlpha as a float. Then, when blurRadius exceeds 1, it runs a
 * RenderScript intrinsic blur on a mutable copy of the result. If the RenderScript stage throws,
 * it falls back to a rescaled bitmap, and if that also fails it returns the first stage's bitmap.
 * Out-of-memory errors are reported to OutOfMemoryHandler before falling through.
 */
package app.diy.background

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import app.keyboard.OutOfMemoryHandler

fun blurBitmapCoroutine(textAlpha: Int, blurTask: BlurProcessor, bitmap: Bitmap?, blurRadius: Float, context: Context): Bitmap? {
    var blurredBitmap = bitmap
    if (textAlpha != 0 && blurredBitmap != null) {
        if (!blurredBitmap.isRecycled) {
            val alpha = textAlpha.toFloat()
            try {
                // If the processor throws, blurredBitmap still holds the input, so the
                // RenderScript stage runs on the unprocessed bitmap.
                blurredBitmap = blurTask.blur(blurredBitmap, alpha)
            } catch (ex: Throwable) {
                if (ex is OutOfMemoryError) {
                    OutOfMemoryHandler.handle()
                }
            }
        } else {
            // A recycled input cannot be processed, so null is passed on and the method returns
            // null.
            blurredBitmap = null
        }
    }
    if (blurredBitmap != null && blurRadius > 1f) {
        var outputBitmap: Bitmap? = null
        if (!blurredBitmap.isRecycled) {
            var bli = blurRadius
            // ScriptIntrinsicBlur only accepts radii up to 25, so larger requests are clamped.
            if (blurRadius > 25f) {
                bli = 25f
            }
            var rs: RenderScript? = null
            try {
                // The blur is written back into this copy, so the caller's bitmap is never
                // modified; a null config falls back to ARGB_8888.
                outputBitmap = blurredBitmap.copy(blurredBitmap.config ?: Bitmap.Config.ARGB_8888, true);
                rs = RenderScript.create(context)
                rs.setErrorHandler(RenderScript.RSErrorHandler())
                val allocationIn = Allocation.createFromBitmap(
                    rs, outputBitmap,
                    Allocation.MipmapControl.MIPMAP_NONE,
                    Allocation.USAGE_SCRIPT
                )
                val allocationOut = Allocation.createTyped(
                    rs,
                    allocationIn.type
                )
                // RGBA_8888 matches the 32-bit pixel layout of an ARGB_8888 allocation.
                val scriptBlur = ScriptIntrinsicBlur.create(
                    rs, Element.RGBA_8888(
                        rs
                    )
                )
                scriptBlur.setRadius(bli)
                scriptBlur.setInput(allocationIn)
                scriptBlur.forEach(allocationOut)
                allocationOut.copyTo(outputBitmap)
                allocationIn.destroy()
                allocationOut.destroy()
                scriptBlur.destroy()
            } catch (th2: Throwable) {
                if (th2 is OutOfMemoryError) {
                    OutOfMemoryHandler.handle()
                }
                // Example: bli 10 gives 0.2, so a 1000x500 bitmap becomes 200x100, and bilinear
                // filtering softens it as a rough blur. bli 1.5 gives about 1.33, which enlarges
                // the bitmap.
                val scaleFactor = 2f / bli;
                try {
                    val width = blurredBitmap.width
                    val height = blurredBitmap.height
                    val matrix = Matrix()
                    matrix.postScale(scaleFactor, scaleFactor)
                    outputBitmap =
                        Bitmap.createBitmap(blurredBitmap, 0, 0, width, height, matrix, true)
                } catch (ex: Throwable) {
                    if (ex is OutOfMemoryError) {
                        OutOfMemoryHandler.handle()
                    }
                    // When scaling fails too, the first-stage bitmap is returned unblurred.
                    outputBitmap = blurredBitmap
                }
            } finally {
                // The RenderScript context is released on success and on failure alike.
                rs?.destroy()
            }
        }
        // This stays null when the bitmap was recycled, so the method then returns null.
        blurredBitmap = outputBitmap
    }
    return blurredBitmap
}
