package effect

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

/** Plays a key-press effect: the effect image pops over the pressed key in the overlay layer. */
object FeatureFlags {
    /** Effect type 2 rises while it fades; any other type grows in place while it fades. */
    @JvmStatic
    fun showEffect(layer: RelativeLayout, effectType: Int, bitmap: Bitmap?, key: View) {
        if (bitmap == null) return
        val size = maxOf(key.width, key.height)
        val image = ImageView(layer.context).apply { setImageBitmap(bitmap) }
        val layerPos = IntArray(2).also { layer.getLocationInWindow(it) }
        val keyPos = IntArray(2).also { key.getLocationInWindow(it) }
        val params = RelativeLayout.LayoutParams(size, size).apply {
            leftMargin = keyPos[0] - layerPos[0] + (key.width - size) / 2
            topMargin = keyPos[1] - layerPos[1] + (key.height - size) / 2
        }
        layer.addView(image, params)
        val animator = image.animate().alpha(0f).setDuration(400L)
        if (effectType == 2) animator.translationY(-size.toFloat()) else animator.scaleX(1.5f).scaleY(1.5f)
        animator.withEndAction { layer.removeView(image) }.start()
    }
}
