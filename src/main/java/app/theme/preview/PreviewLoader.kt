package app.theme.preview

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import app.theme.resources.DrawableResolver

/**
 * The preview images of an unpacked theme folder ("wallpaper", "keyboard_preview",
 * "keyboard_background"...), by name; null when the theme has no such image.
 */
class PreviewLoader(
    private val context: Context?,
    filePath: String,
    private val drawableResolver: DrawableResolver
) {
    fun getDrawable(name: String): Drawable? {
        val bitmap = drawableResolver.loadBitmap(name) ?: return null
        return BitmapDrawable(context?.resources, bitmap)
    }
}
