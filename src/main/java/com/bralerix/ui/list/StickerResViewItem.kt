/*
 * Pairs a sticker pack with its added flag for a list and carries both through a Parcel: first the
 * pack as a Gson JSON string, then the flag as 1 or 0, which CREATOR reads back in the same order.
 * loadStickerRes sets the flag from the sticker store, or to false when no application context is
 * held.
 */
package com.bralerix.ui.list

import android.os.Parcel
import android.os.Parcelable
import appcontext.AppContextHolder
import com.bralerix.data.model.ResStickerItem
import com.google.gson.Gson
import sticker.list.StickerListItem
import store.StickerStore

/** A sticker pack in a list, with whether the user has added it. */
class StickerResViewItem(val res: ResStickerItem, var added: Boolean) : StickerListItem, Parcelable {

    val isAdded: Boolean
        get() = added

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Order matters: createFromParcel reads this string first, then the int.
        dest.writeString(gson.toJson(res))
        dest.writeInt(if (added) 1 else 0)
    }

    companion object {
        private val gson = Gson()

        /** Reads the added state from the sticker store; call off the main thread. */
        @JvmStatic
        fun loadStickerRes(item: ResStickerItem): StickerResViewItem {
            val context = AppContextHolder.getInstance().context
            val added = context != null && StickerStore.getInstance().isAdded(context, item.key)
            return StickerResViewItem(item, added)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<StickerResViewItem> {
            // Any int other than 1 reads back as not added.
            override fun createFromParcel(source: Parcel) =
                StickerResViewItem(gson.fromJson(source.readString(), ResStickerItem::class.java), source.readInt() == 1)

            override fun newArray(size: Int) = arrayOfNulls<StickerResViewItem>(size)
        }
    }
}
