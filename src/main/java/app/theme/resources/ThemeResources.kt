/*
 * Groups the color, state list, drawable and preview helpers for one theme path; the state list
 * factory reuses the color reader, and the preview loader reuses the drawable resolver.
 */
package app.theme.resources

import android.content.Context
import app.theme.preview.PreviewLoader

class ThemeResources(
    context: Context?,
    filePath: String
) {
    val colorReader =
        ColorResourceReader(filePath)

    val stateListFactory =
        ColorStateListFactory(colorReader)

    val drawableResolver =
        DrawableResolver(filePath)

    val previewLoader =
        PreviewLoader(
            context,
            filePath,
            drawableResolver
        )
}
