/*
 * Chooses a preview background for a theme package, loads it into the image view, and returns it
 * with a text color and a mask color. The background comes from a fixed order of sources. When pkg
 * equals the app's package name, the app's own drawables are used. Otherwise the lookup tries the
 * pack theme, then the APK theme, the custom theme, the inner theme and the current theme, and
 * finally the app's drawables. The selected flag decides whether the image loads plainly or
 * through BackgroundTransformation. The visible flag decides whether the text color comes from the
 * background's palette or is a fixed inner-theme color. The function is suspending because
 * parseVibrantColorForTheme switches to Dispatchers.Default.
 */
package tryout

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.ikeyboard.theme.cool.dark.girl.R
import transform.BackgroundTransformation
import theme.SoundPreviewRegistry as ThemeManager

suspend fun AppCompatImageView.loadThemeBackground(pkg: String?): StyleThemeResult {
    val imageView = this
    val context = imageView.context
    // The own-package check below tests the caller's pkg, so a null or empty pkg always takes the
    // theme lookup path, using the current theme's name.
    var mPkg = pkg
    if (mPkg.isNullOrEmpty()) {
        mPkg = ThemeManager.Holder.instance.getCurrentTheme(context).name
    }

    // -1 survives only when no inner theme matched, and then visible stays true, so this value is
    // never used as the final text color.
    var screenshotTextColor: Int = -1
    var maskColor: Int = getMaskColor(context)

    val themeData = if (TextUtils.equals(pkg, context.packageName)) {
        // selected is true only when neither the wallpaper nor the preview screenshot exists, so a
        // plain keyboard_preview or keyboard_background loads without BackgroundTransformation.
        val drawable = getDrawableOrNull(context, R.drawable.wallpaper) ?: getDrawableOrNull(context, R.drawable.keyboard_preview_screenshot)
        StyleThemeResult(drawable ?: getDrawableOrNull(context, R.drawable.keyboard_preview) ?: getDrawableOrNull(context, R.drawable.keyboard_background)).also {
            it.maskColor = getMaskColor(context)
            it.selected = drawable == null
            it.visible = true
        }
    } else {
        val themeManager = ThemeManager.Holder.instance
        // first: whether the found drawable is only the plain keyboard background
        var (selected, bg) = themeManager.getPackTheme(mPkg)?.run {
            val screenshot = loader.getDrawable("wallpaper") ?: loader.getDrawable("keyboard_preview_screenshot") ?: loader.getDrawable("keyboard_screenshot_preview")
            if (screenshot != null) {
                Pair(false, screenshot)
            } else {
                val keyboardBackground = loader.getDrawable("keyboard_background")
                if (keyboardBackground != null) {
                    Pair(true, keyboardBackground)
                } else {
                    null
                }
            }
        } ?: Pair(false, null)

        if (bg == null) {
            // Uses the same name order as the pack theme. Both values are replaced, so a miss here
            // resets selected to false.
            val apkTheme = themeManager.getApkTheme(mPkg)?.run {
                val screenshot = this.getDrawable("wallpaper") ?: this.getDrawable("keyboard_preview_screenshot") ?: this.getDrawable("keyboard_screenshot_preview")
                if (screenshot != null) {
                    Pair(false, screenshot)
                } else {
                    val keyboardBackground = this.getDrawable("keyboard_background")
                    if (keyboardBackground != null) {
                        Pair(true, keyboardBackground)
                    } else {
                        null
                    }
                }
            } ?: Pair(false, null)
            selected = apkTheme.first
            bg = apkTheme.second
        }

        if (bg == null) {
            // A custom theme is only asked for "keyboardBackground", and any hit counts as
            // selected.
            bg = themeManager.getCustomTheme(mPkg)?.getDrawable("keyboardBackground")
            selected = bg != null
        }

        var visible = true
        if (bg == null) {
            val theme = themeManager.getInnerTheme(mPkg)
            if (theme != null) {
                // TestPos and Wind use dedicated tryout drawables and action colors instead of
                // their own background.
                bg = when {
                    theme.name == "TestPos" -> AppCompatResources.getDrawable(context, R.drawable.bg_keyboard_testpos_tryout)
                    theme.name == "Wind" -> AppCompatResources.getDrawable(context, R.drawable.bg_keyboard_wind_tryout)
                    else -> theme.getBackgroundDrawable()
                }
                screenshotTextColor = when {
                    theme.name == "TestPos" -> ContextCompat.getColor(context, R.color.bg_inner_theme_testpos_action)
                    theme.name == "Wind" -> ContextCompat.getColor(context, R.color.bg_inner_theme_wind_action)
                    else -> ContextCompat.getColor(context, R.color.tryout_action_bar_color)
                }
                maskColor = ContextCompat.getColor(context, R.color.transparent_10)
                selected = bg != null
                // With visible false, the final text color is the fixed screenshotTextColor rather
                // than a palette color.
                visible = false
            }
        }

        if (bg == null) {
            // This is the last theme source: the current theme's background, whatever mPkg named.
            bg = themeManager.getCurrentTheme(context).getBackgroundDrawable()
            selected = bg != null
        }

        if (bg != null) {
            StyleThemeResult(bg).also { result ->
                result.textColor = screenshotTextColor
                result.maskColor = maskColor
                result.selected = selected
                result.visible = visible
            }
        } else {
            // This is the same app-drawable fallback as the own-package branch, reached only when
            // every theme source returned null.
            val drawable = getDrawableOrNull(context, R.drawable.wallpaper) ?: getDrawableOrNull(context, R.drawable.keyboard_preview_screenshot)
            StyleThemeResult(drawable ?: getDrawableOrNull(context, R.drawable.keyboard_preview) ?: getDrawableOrNull(context, R.drawable.keyboard_background)).also {
                it.maskColor = getMaskColor(context)
                it.selected = drawable == null
                it.visible = true
            }
        }
    }

    // Selected backgrounds load plainly inside a runnable posted to the view. All others load
    // right away through BackgroundTransformation.
    if (themeData.selected) {
        imageView.post {
            Glide.with(imageView).load(themeData.background).into(imageView)
        }
    } else {
        Glide.with(imageView).load(themeData.background).transform(BackgroundTransformation()).into(imageView)
    }

    // For example, a pack theme with a wallpaper has visible true, so the text color is that
    // wallpaper's palette swatch, or tryout_action_bar_color if none is found.
    val textColor = if (!themeData.visible) themeData.textColor else {
        context.parseVibrantColorForTheme(R.color.tryout_action_bar_color, themeData.background)
    }

    // Only background, textColor and maskColor are set on the returned result.
    return StyleThemeResult(themeData.background).also {
        it.textColor = textColor
        it.maskColor = themeData.maskColor
    }
}

/**
 * Returns null instead of throwing for an unresolvable id, which lets the ?: chains above fall
 * through to the next drawable.
 */
fun getDrawableOrNull(context: Context, @DrawableRes resId: Int): Drawable? {
    return try {
        ContextCompat.getDrawable(context, resId)
    } catch (e: Resources.NotFoundException) {
        e.printStackTrace()
        null
    }
}

@ColorInt
fun getMaskColor(context: Context): Int  {
    return ContextCompat.getColor(context, R.color.tryout_mask)
}
