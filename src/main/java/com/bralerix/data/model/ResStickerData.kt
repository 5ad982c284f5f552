/*
 * Server data for sticker pages: a page holds sections, a section holds packs, and a pack holds
 * its sticker images. Packs and sticker images are Parcelable so they can travel in intents. A
 * pack goes into the parcel as one JSON string, while a sticker image writes its two strings one
 * after the other.
 */
package com.bralerix.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.kika.kikaguide.moduleBussiness.Lock

/** A page of sticker categories, or one category's page of sticker packs. */
data class ResStickerData(
    val offset: Int = 0,
    val sections: List<ResStickerSection>? = null
)

data class ResStickerSection(
    val key: String? = null,
    val title: String? = null,
    val items: List<ResStickerItem>? = null
)

/** One sticker pack. */
data class ResStickerItem(
    val key: String? = null,
    val title: String? = null,
    val icon: String? = null,
    val lock: Lock? = null,
    val stickerContent: ResStickerContent? = null
) : Parcelable {
    /** Parcelled as its JSON, the form the server sends it in. */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ResStickerItem> {
            // Reads back the single string that writeToParcel wrote and rebuilds the whole pack
            // from it, including its lock and its sticker list.
            override fun createFromParcel(source: Parcel): ResStickerItem =
                Gson().fromJson(source.readString(), ResStickerItem::class.java)

            override fun newArray(size: Int) = arrayOfNulls<ResStickerItem>(size)
        }
    }
}

data class ResStickerContent(
    val stickerConfigs: List<ResStickerElement>? = null
)

/** One sticker image of a pack. */
data class ResStickerElement(
    val key: String? = null,
    val url: String? = null
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(url)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ResStickerElement> {
            // Kotlin evaluates arguments left to right, so the first read fills key and the second
            // fills url, which matches the write order. Swapping the two writes would swap the
            // fields.
            override fun createFromParcel(source: Parcel) = ResStickerElement(source.readString(), source.readString())

            override fun newArray(size: Int) = arrayOfNulls<ResStickerElement>(size)
        }
    }
}
