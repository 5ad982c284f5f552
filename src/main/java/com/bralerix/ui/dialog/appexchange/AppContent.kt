/*
 * Parcelable holder for one promoted app. `writeToParcel` and `CREATOR` must keep the same five
 * fields in the same order, because the reader takes the strings back by position.
 */
package com.bralerix.ui.dialog.appexchange

import android.os.Parcel
import android.os.Parcelable

/** One app offered by the cross-promotion dialog. */
class AppContent(
    val title: String? = null,
    val packageName: String = "",
    val color: String? = null,
    val picUrl: String? = null,
    val gpUrl: String? = null,
) : Parcelable {
    /**
     * It returns 0 because no file descriptors are written.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(packageName)
        dest.writeString(color)
        dest.writeString(picUrl)
        dest.writeString(gpUrl)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AppContent> {
            // A null `packageName` read back becomes "", matching its non-null default, while the
            // other four stay nullable.
            override fun createFromParcel(source: Parcel) = AppContent(
                source.readString(), source.readString() ?: "", source.readString(), source.readString(), source.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<AppContent>(size)
        }
    }
}
