/*
 * A horizontal toolbar for the try-out screen that shows a back button, a theme logo and a title.
 * The init block inflates its layout into itself, looks up the three child views and forwards back
 * clicks to navigationListener. showThemePackage turns a package name into a title and logo. An
 * empty name defers to refreshTheme, which shows the current theme. The app's own package shows
 * the app name and icon. Any other package is looked up in SoundPreviewRegistry in this order:
 * installed, asset, downloaded, built-in; the first match wins. themeName reads back whatever
 * title is currently shown.
 */
package com.bralerix.ui.tryout

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.ikeyboard.theme.cool.dark.girl.R
import preset.DefaultSoundPreview as InstalledThemeInfo
import theme.SoundPreviewRegistry
import extensions.hide

class TryToolBarLayout(
    context: Context,
    attrs: AttributeSet?
) :
    LinearLayout(context, attrs) {

    private val backButton: AppCompatImageView
    private val themeLogo: AppCompatImageView
    private val titleView: AppCompatTextView

    /**
     * When this is null, a tap on the back button does nothing.
     */
    var navigationListener: (() -> Unit)? = null

    init {
        orientation = HORIZONTAL
        LayoutInflater.from(context).inflate(R.layout.tryout_toolbar_layout, this, true)
        // requireViewById throws if the inflated layout lacks the id, so a layout missing any of
        // the three views fails when the toolbar is constructed.
        backButton = ViewCompat.requireViewById(this, R.id.ivBack)
        themeLogo = ViewCompat.requireViewById(this, R.id.ivThemeLogo)
        titleView = ViewCompat.requireViewById(this, R.id.tvTitle)
        backButton.setOnClickListener {
            navigationListener?.invoke()
        }
        resources.getDimensionPixelSize(R.dimen.tryout_toolbar_logo_size)
    }

    /**
     * A null icon hides the logo instead of leaving the previous image in place.
     */
    private fun setIconDrawable(icon: Drawable?) {
        if (icon != null) {
            themeLogo.setImageDrawable(icon)
            themeLogo.visibility = VISIBLE
        } else {
            themeLogo.hide()
        }
    }

    /**
     * This returns without changing anything when the registry has no current theme. Otherwise it
     * sets the title and logo. The icon is tried in order: the app icon for the app's own default
     * theme, then the keyboard_preview drawable, then getIcon(). If all three are null, the logo
     * is hidden.
     */
    fun refreshTheme() {
        val packageName: String?
        var title: CharSequence?
        var icon: Drawable?
        val currentTheme = SoundPreviewRegistry.Holder.INSTANCE.getCurrentTheme(context) ?: return
        packageName = currentTheme.packageName
        title = currentTheme.title
        icon = null
        // Only a DefaultSoundPreview whose package is this app's own gets the app name and icon;
        // any other theme keeps its own title.
        if (currentTheme is InstalledThemeInfo && context.packageName == packageName) {
            title = context.getString(R.string.app_name)
            icon = ContextCompat.getDrawable(context, R.drawable.ic_icon)
        }
        setTitle(title)
        if (icon == null) icon = currentTheme.getPreviewDrawable("keyboard_preview")
        if (icon == null) icon = currentTheme.getIcon()
        if (icon != null) {
            themeLogo.setImageDrawable(icon)
            themeLogo.visibility = VISIBLE
        } else {
            themeLogo.hide()
        }
    }

    /**
     * If no registry holds the package, the method returns without touching the views, so the
     * previous title and logo stay on screen.
     */
    fun showThemePackage(themePackageName: String) {
        if (themePackageName.isEmpty()) {
            //show current theme
            refreshTheme()
            return
        }
        // The app's own package is handled before any registry lookup and always shows the bundled
        // icon.
        if (context.packageName == themePackageName) {
            setTitle(context.getString(R.string.app_name))
            themeLogo.setImageResource(R.drawable.ic_icon)
            themeLogo.visibility = VISIBLE
            return
        }

        val registry = SoundPreviewRegistry.Holder.INSTANCE
        // Each source gives its icon differently: installed themes use getPreviewDrawable, asset
        // themes use getPreviewImage, and downloaded and built-in themes use getIcon.
        registry.getInstalledTheme(themePackageName)?.let { theme ->
            setTitle(theme.title)
            val icon = theme.getPreviewDrawable("keyboard_preview")
            setIconDrawable(icon)
            return
        }

        registry.getAssetTheme(themePackageName)?.let { theme ->
            setTitle(theme.title)
            val icon = theme.getPreviewImage("keyboard_preview")
            setIconDrawable(icon)
            return
        }

        registry.getDownloadedTheme(themePackageName)?.let { theme ->
            setTitle(theme.title)
            val icon = theme.getIcon()
            setIconDrawable(icon)
            return
        }

        registry.getBuiltinTheme(themePackageName)?.let { theme ->
            setTitle(theme.title)
            val icon = theme.getIcon()
            setIconDrawable(icon)
            return
        }
    }

    /**
     * A null title shows as an empty string, so themeName then returns "" rather than "null".
     */
    private fun setTitle(title: CharSequence?) {
        titleView.text = title ?: ""
    }

    val themeName: String
        get() = titleView.text.toString()
}
