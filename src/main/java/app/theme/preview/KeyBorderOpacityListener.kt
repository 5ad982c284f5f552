package app.theme.preview

import com.quaberia.diy.theme.preview.layout.DiyButtonAlphaLayout

class KeyBorderOpacityListener(
    private val fragment: ThemePreviewFragment
) : DiyButtonAlphaLayout.OnAlphaChangeListener {
    override fun onKeyBorderOpacityChanged(keyBorderOpacity: Int) {
        val viewModel = fragment.viewModel
        val customTheme = viewModel.customTheme
        // The theme is marked unsaved, and the border style is rebuilt with the new opacity. Then
        // true is posted to flagLiveData to signal the change.
        customTheme.isSaved = false
        customTheme.keyBorderOpacity = keyBorderOpacity
        customTheme.setKeyBorderStyle(customTheme.keyBorderStyle, viewModel.customTheme.buttonInfo)
        viewModel.flagLiveData.value = true
    }
}
