/*
 * Reads res/colors.xml under a base path into a name-to-color map when the first color is
 * requested, then answers every lookup from that map. Parsing walks the children of the resources
 * root, keeps each element whose name attribute is set and whose text Color.parseColor accepts,
 * and skips the subtree of an unnamed child. A missing file or malformed XML stops parsing but
 * keeps the colors read so far, and an unknown name yields 0.
 */
package app.theme.resources

import android.graphics.Color
import android.util.ArrayMap
import android.util.Xml
import java.io.FileInputStream
import org.xmlpull.v1.XmlPullParser

class ColorResourceReader(
    private val basePath: String
) {
    private val colors = ArrayMap<String, Int>()
    /**
     * Set after the first attempt even if it failed, so the file is read at most once per
     * instance.
     */
    private var colorsLoaded = false

    fun getColor(name: String?): Int {
        if (!colorsLoaded) {
            try {
                FileInputStream("$basePath/res/colors.xml").use { stream ->
                val parser = Xml.newPullParser().apply {
                    setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
                    setInput(stream, "utf-8")
                    nextTag()
                    require(XmlPullParser.START_TAG, null, "resources")

                    while (next() != XmlPullParser.END_TAG) {
                        if (eventType != XmlPullParser.START_TAG)
                            continue

                        val elemName = this.name
                        // Elements are matched by this attribute, not by tag name, so any tag with
                        // a name can supply a color.
                        val colorName = getAttributeValue(null as String?, "name")

                        if (!colorName.isNullOrBlank()) {
                            require(XmlPullParser.START_TAG, null, elemName)
                            // An element with no text, such as an empty color tag, gets an empty
                            // value, which parseColor rejects so nothing is stored.
                            val colorValue = if (next() == XmlPullParser.TEXT) {
                                val value = text
                                nextTag()
                                value
                            } else {
                                ""
                            }
                            require(XmlPullParser.END_TAG, null, elemName)
                            
                            try {
                                val color = Color.parseColor(colorValue)
                                colors[colorName] = color
                            } catch (e: Exception) {
                                // Invalid color format, ignore
                            }
                        } else {
                            if (eventType != XmlPullParser.START_TAG)
                                throw IllegalStateException()
                            // Skip the whole subtree of an unnamed element
                            var depth = 1
                            while (depth != 0) {
                                when (next()) {
                                    XmlPullParser.END_TAG -> --depth
                                    XmlPullParser.START_TAG -> ++depth
                                }
                            }
                        }
                    }
                }
                }
            } catch (e: Exception) {
            }
            colorsLoaded = true
        }

        // Suggestion strip and emoji function colors reuse other theme colors
        return when {
            // For example, SuggestionStripView_colorTypedWord returns the suggested_word_color
            // entry, or 0 if that entry is absent.
            name in ColorKeys.SUGGESTION_COLOR_KEYS ->
                colors["suggested_word_color"] ?: 0

            name == "emojiFunctionalColor" ->
                colors["key_text_color_functional"] ?: 0

            else ->
                colors[name] ?: 0
        }
    }
}
