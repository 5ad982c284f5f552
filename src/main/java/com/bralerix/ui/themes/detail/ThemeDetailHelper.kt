package com.bralerix.ui.themes.detail

import android.content.Context
import android.content.Intent
import appcontext.AppContextHolder
import com.kika.kikaguide.moduleBussiness.theme.model.Theme
import com.bralerix.model.app.Item
import keyboard.KeyboardEnabledChecker
import theme.SoundPreviewRegistry

// Theme detail activity helper functions

/**
 * Looks up a SoundPreview for the given package name and adds it to the registry
 * unless it is already cached there
 */
fun loadThemeForPackage(pkgName: String) {
    // Returns before any lookup when the keyboard is enabled, so nothing is registered in that
    // case.
    if (KeyboardEnabledChecker.isEnabled(AppContextHolder.instance().context())) {
        return
    }

    if (SoundPreviewRegistry.Holder.instance.isCached(pkgName)) {
        return
    }

    // Sources are tried in order: annotation, runtime, then database. The first non-null result
    // wins and later sources are skipped.
    var soundPreview = SoundPreviewRegistry.Holder.instance.findByAnnotation(pkgName)

    if (soundPreview == null) {
        soundPreview = SoundPreviewRegistry.Holder.instance.createFromRuntime(pkgName)
    }

    if (soundPreview == null) {
        // The matching collection is searched for, but the result is not used
        SoundPreviewRegistry.Holder.instance.listCollections().firstOrNull { it.packageName == pkgName }
    }

    if (soundPreview == null) {
        soundPreview = SoundPreviewRegistry.Holder.instance.findInDatabase(pkgName)
    }

    // When every source returns null the registry is left unchanged, so the next call repeats the
    // whole lookup.
    if (soundPreview != null) {
        SoundPreviewRegistry.Holder.instance.add(soundPreview)
    }
}

/**
 * Create intent for theme detail activity
 */
fun createThemeDetailIntent(context: Context, theme: Theme, pageCur: String?): Intent {
    val intent = ThemeDetailActivity.createIntent(context, pageCur)
    intent.putExtra("key_theme", theme)
    return intent
}

/**
 * Create intent for push notification theme detail
 */
fun createPushIntent(context: Context, item: Item?, push: Int): Intent {
    val intent = ThemeDetailActivity.createIntent(context, "push")
    intent.putExtra("key_item", item)
    intent.putExtra("key_push", push)
    return intent
}

/**
 * Create intent for item detail activity
 */
fun createItemDetailIntent(context: Context, item: Item, pageCur: String?, categoryName: String?, postion: Int, previewNextPkgName: String?): Intent {
    val intent = ThemeDetailActivity.createIntent(context, pageCur)
    intent.putExtra("key_item", item)
    intent.putExtra("key_category_name", categoryName)
    // The receiving side must read this exact key spelling.
    intent.putExtra("key_postion", postion)
    intent.putExtra("key_preview_hint", previewNextPkgName)
    return intent
}
