package com.quaberia.diy.theme.complete

import app.binding.KeyboardThemeCardBinding
import com.quaberia.diy.theme.preview.KeyboardViewLayout

// The part-save page calls KeyboardThemeCardBinding's views by their layout ids.

internal val KeyboardThemeCardBinding.adContainer get() = card
internal val KeyboardThemeCardBinding.btnAction get() = button
internal val KeyboardThemeCardBinding.btnBack get() = infoRow
internal val KeyboardThemeCardBinding.btnSaveNow get() = label
internal val KeyboardThemeCardBinding.ivBack get() = image
internal val KeyboardThemeCardBinding.llBackGroup get() = footer
internal val KeyboardThemeCardBinding.progressBar get() = contentBinding

/** The page's binding; it exists from onCreate on, which is before any caller reads it. */
internal val DiyPartSaveActivity.realBinding: KeyboardThemeCardBinding? get() = binding

internal fun KeyboardViewLayout.setType(value: Int) {
    type = value
}
