package preview

import app.theme.preview.ThemePreviewFragment

/** The DIY preview panel under the name the click dispatch h_2 (kind 15) uses; refresh re-applies its panel state. */
class DiyPreviewFragment : ThemePreviewFragment() {
    fun refresh() = updateLayoutVisibility()
}
