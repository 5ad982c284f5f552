/*
 * Builds a two-state ColorStateList from two color names looked up through ColorResourceReader.
 */
package app.theme.resources

import android.content.res.ColorStateList
import android.util.ArrayMap

class ColorStateListFactory(
    private val colorReader: ColorResourceReader
) {
    private val stateListCache = ArrayMap<String, ColorStateList>(3)

    fun createColorStateList(
        normalKey: String?,
        pressedKey: String?
    ): ColorStateList {
        val normal = colorReader.getColor(normalKey)
        val pressed = colorReader.getColor(pressedKey)

        // The pressed spec comes first because a ColorStateList uses the first matching spec, and
        // the empty spec matches every state.
        val states = arrayOf(
            intArrayOf(
                android.R.attr.state_pressed
            ),
            intArrayOf()
        )

        val colors = intArrayOf(
            pressed,
            normal
        )

        return ColorStateList(
            states,
            colors
        )
    }
}
