package com.quaberia.diy.theme.res.bg.model

import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.bralerix.data.model.Item
import com.kika.kikaguide.moduleBussiness.Lock
import com.quaberia.diy.theme.res.model.DiyItemContent

/** A section title of the DIY background grid; key is the server section's key. */
data class BackgroundTitle(val text: String, val key: String) : Item

/** The gallery (type 0) or camera (type 1) tile of the DIY background grid. */
data class BackgroundActionItem(val type: Int) : Item

/**
 * A background offered by the server (or the bundled sample): thumbUrl is shown in the grid,
 * diyContent holds the full image's URL. imageLocalUri is the downloaded copy once it has been
 * selected.
 */
class DiyBackgroundItem(
    val key: String,
    val id: Int,
    val thumbUrl: String,
    val title: String,
    val diyContent: DiyItemContent,
    val type: Int,
    val lock: Lock
) : Item {
    var groupTitle: String = ""
    var hasSelect = false
    var hasLoading = false
    var imageLocalUri: String = ""
}

/**
 * The keyboard theme in use offered as a DIY background. key names the saved copy
 * (files/theme_current_creator_bg/KEY.jpg); drawable is the theme's keyboard background and uri
 * its saved copy once chosen.
 */
class BackgroundCurrentThemeItem(val key: String, val title: String) : Item, Parcelable {
    var groupTitle: String = ""
    var hasSelect = false
    var hasLoading = false
    var uri: Uri? = null
    var drawable: Drawable? = null
    var diyImage: DiyItemContent? = null

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(title)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<BackgroundCurrentThemeItem> {
        override fun createFromParcel(source: Parcel) =
            BackgroundCurrentThemeItem(source.readString() ?: "", source.readString() ?: "")

        override fun newArray(size: Int) = arrayOfNulls<BackgroundCurrentThemeItem>(size)
    }
}

/** A background downloaded (or read from the assets) for the preview; null uri on failure. */
data class BgDownloadResult(val imgLocalUri: Uri?, val downloadUrl: String, val hasShowPreview: Boolean)

/** The current theme's background saved for the preview; item.uri is null when it failed. */
data class BgCurrentSaveResult(val item: BackgroundCurrentThemeItem, val hasShowPreview: Boolean)

/**
 * The background handed to the editor: its image uri, the URL it came from ("" for a photo or the
 * current theme), its lock, and whether the preview should open (fromPreview).
 */
class DiyBgSelectItem(val uri: Uri?, val downloadUrl: String, val lock: Lock, fromPreview: Boolean) {
    val hasPreview = fromPreview
    var hasCustomBackground = false
    var currentTheme = false
    val isCurrentTheme get() = currentTheme
}
