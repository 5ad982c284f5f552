/*
 * Passes a designer between screens as a Parcelable that holds only its name; writeToParcel and
 * the Parcel constructor keep that single string in step, and a null name comes back null.
 */
package com.kika.kikaguide.moduleBussiness.theme.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A theme's designer, as a screen may pass it to the theme detail (extra "key_designer"). */
public class Designer implements Parcelable {
    public String name;

    public Designer() {
    }

    protected Designer(Parcel in) {
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This single write must stay matched by the single read in the Parcel constructor.
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Designer> CREATOR = new Creator<Designer>() {
        @Override
        public Designer createFromParcel(Parcel in) {
            return new Designer(in);
        }

        @Override
        public Designer[] newArray(int size) {
            return new Designer[size];
        }
    };
}
