package com.bralerix.data.model.wallpaper

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/**
 * A wallpaper. type: 0 static image, 1 video (live), 2 4D parallax, 3 gravity; content holds what
 * that type needs once the resource has been looked up by key. Two wallpapers with the same key
 * are the same wallpaper. It travels in intents and arguments as its JSON form.
 */
class Wallpaper(
    val key: String,
    val title: String = "",
    val type: Int = 0,
    val thumbUrl: String? = null,
    val content: Content = Content(),
    val author: Author? = null,
    val state: State = State(),
) : Parcelable {

    /** The wallpaper built into the app (first on the first tab), shown from resources. */
    val isInternalWallpaper: Boolean get() = key == INTERNAL_KEY

    override fun equals(other: Any?) = other is Wallpaper && other.key == key

    override fun hashCode() = key.hashCode()

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(GSON.toJson(this))
    }

    /** isLive: set through a live wallpaper service (video, parallax or gravity), not as a picture. */
    class Content(
        val imageUrl: String? = null,
        val videoUrl: String? = null,
        val parallax: Layers? = null,
        val gravity: Layers? = null,
    ) {
        val isLive: Boolean get() = videoUrl != null || parallax != null || gravity != null
    }

    /** Layered images over a background colour (#AARRGGBB). */
    class Layers(val bgColor: String? = null, val elements: List<Layer> = emptyList())

    /** One layer: its image and its offsets (parallax) or its density and shape (gravity). */
    class Layer(
        val url: String = "",
        val tx: Float = 0f,
        val ty: Float = 0f,
        val density: Float = 1f,
        val circle: Boolean = false,
    )

    class Author(val name: String? = null)

    companion object {
        const val INTERNAL_KEY = "internal_wallpaper"
        private val GSON = Gson()

        fun internalWallpaper() = Wallpaper(INTERNAL_KEY, type = 0)

        @JvmField
        val CREATOR = object : Parcelable.Creator<Wallpaper> {
            override fun createFromParcel(source: Parcel): Wallpaper =
                GSON.fromJson(source.readString(), Wallpaper::class.java)

            override fun newArray(size: Int) = arrayOfNulls<Wallpaper>(size)
        }
    }
}

/**
 * status: 1 free or unlocked, 2 locked (unlocked by a rewarded ad); unlockedType 1 once the user
 * has unlocked it.
 */
data class State(var status: Int = 1, var unlockedType: Int = 0)

infix fun State.set(other: State) {
    status = other.status
    unlockedType = other.unlockedType
}

fun Wallpaper?.isLocked(): Boolean = this != null && state.status == 2 && state.unlockedType == 0

/** A page of wallpapers as the server groups them. */
class WallpaperData(val sections: List<WallpaperSection>)

class WallpaperSection(val key: String, val title: String, val items: List<Wallpaper>)

/** One cell of My wallpapers; hasDelete shows its delete icon (edit mode). */
class WallpaperManagerItem(val wallpaper: Wallpaper, var hasDelete: Boolean = false)
