/*
 * Forwards each blur level reported by the blur layout to the fragment's shared view model.
 */
package app.theme.preview

import com.quaberia.diy.theme.preview.layout.DiyBgBlurLayout

class BlurChangeListener(
    private val fragment: ThemePreviewFragment
) : DiyBgBlurLayout.OnBlurChangeListener {
    override fun onBlurChanged(level: Float) {
        fragment.viewModel.setBlurLevel(level)
    }
}
