package com.bralerix.utils

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

/**
 * A screen to open once the main screen is up: the activity's class name and its extras
 * (extra "key_intent" of the entry and main screens). A class name naming MainActivity itself
 * switches the main screen to the tab in extras' "key_target".
 */
class IntentPack(val className: String?, val extras: Bundle?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(className)
        dest.writeBundle(extras)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<IntentPack> {
            override fun createFromParcel(source: Parcel) =
                IntentPack(source.readString(), source.readBundle(IntentPack::class.java.classLoader))

            override fun newArray(size: Int) = arrayOfNulls<IntentPack>(size)
        }
    }
}
