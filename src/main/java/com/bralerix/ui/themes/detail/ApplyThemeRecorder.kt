package com.bralerix.ui.themes.detail

import appcontext.AppContextHolder
import theme.ThemeManager

/** Applying a theme from its detail page: the downloaded pack becomes the keyboard's theme. */
object ApplyThemeRecorder {
    fun record(packageName: String) {
        val pack = ThemeManager.Holder.INSTANCE.getPackTheme(packageName) ?: return
        ThemeManager.Holder.INSTANCE.applyTheme(AppContextHolder.getInstance().context, pack)
    }
}
