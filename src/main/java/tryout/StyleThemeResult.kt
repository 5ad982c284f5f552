/*
 * Holds a theme background drawable plus mutable style fields that default to -1, false or true.
 */
package tryout

import android.graphics.drawable.Drawable

class StyleThemeResult(
    val background: Drawable?
) {
    var textColor = -1
    var textSize = -1
    var maskColor = -1
    var selected = false
    var visible = true

    override fun toString(): String {
        return "StyleThemeResult(background=$background)"
    }

    /**
     * Equality and hash use only the background, so results that differ in color, size or flags
     * still count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StyleThemeResult) return false
        if (background != other.background) return false
        return true
    }

    override fun hashCode(): Int {
        return background?.hashCode() ?: 0
    }
}
