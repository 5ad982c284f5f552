/*
 * The two singleton kinds are parcelled as one int: 0 for apply, 1 for stay. `CREATOR` returns the
 * same objects, so comparing with `==` still works after unparcelling.
 */
package com.bralerix.ui.dialog.appexchange

import android.os.Parcel
import android.os.Parcelable

/** Which cross-promotion dialog: on applying a theme, or on leaving the app. */
sealed class AppExchangeType : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Any instance other than `AppExchangeApply` writes 1 and is read back as
        // `AppExchangeStay`.
        dest.writeInt(if (this == AppExchangeApply) 0 else 1)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AppExchangeType> {
            override fun createFromParcel(source: Parcel): AppExchangeType =
                if (source.readInt() == 0) AppExchangeApply else AppExchangeStay

            override fun newArray(size: Int) = arrayOfNulls<AppExchangeType>(size)
        }
    }
}

object AppExchangeApply : AppExchangeType()

object AppExchangeStay : AppExchangeType()
