package com.bralerix.model.app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A theme passed to the theme detail screen (extra "key_item"): its key, and the name and package
 * that the detail screen fills in once the theme is fetched.
 */
public class Item implements Parcelable {
    public String key;
    public String name;
    public String pkgName;

    public Item() {
    }

    protected Item(Parcel in) {
        key = in.readString();
        name = in.readString();
        pkgName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(name);
        dest.writeString(pkgName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel in) {
            return new Item(in);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };
}
