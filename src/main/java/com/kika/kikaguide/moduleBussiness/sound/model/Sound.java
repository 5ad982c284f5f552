/*
 * Carries one keyboard sound, or a server answer holding many, between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor handle the same fields in the same order,
 * and CREATOR rebuilds each nested sound in sound_list through that same constructor, so lists can
 * nest to any depth. The download and selection state fields are left out of the parcel.
 */
package com.kika.kikaguide.moduleBussiness.sound.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A keyboard sound. type: 1 built in ("Sound Off", "Default"), 2 bundled, 3 an installed sound
 * package, 4 the current theme's own sound, 5 downloaded from the server, 100 the "add" tile.
 * vip_status 0 is free, 1 VIP. A server answer carries its sounds in sound_list.
 */
public class Sound implements Parcelable {
    public String key;
    public String name;
    public String title;
    public String pkgName;
    public int type;
    public int vip_status;
    public String icon;
    public String preview;
    public String download_url;
    public List<Sound> sound_list;

    /**
     * Not written to the parcel, so a copy rebuilt from one starts with false and 0 in these three
     * fields.
     */
    public transient boolean isDownloading;
    public transient int progress;
    public transient boolean isSelect;

    public Sound() {
    }

    /**
     * Used for the locally listed entries; key, title, preview and download_url stay null and
     * vip_status 0.
     */
    public Sound(String name, String pkgName, int type, String icon) {
        this.name = name;
        this.pkgName = pkgName;
        this.type = type;
        this.icon = icon;
    }

    protected Sound(Parcel in) {
        key = in.readString();
        name = in.readString();
        title = in.readString();
        pkgName = in.readString();
        type = in.readInt();
        vip_status = in.readInt();
        icon = in.readString();
        preview = in.readString();
        download_url = in.readString();
        // A 1 flag means a typed list follows; with 0, sound_list stays null, so both null and an
        // empty list come back exactly as they were written.
        if (in.readInt() == 1) {
            sound_list = new ArrayList<>();
            in.readTypedList(sound_list, CREATOR);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(name);
        dest.writeString(title);
        dest.writeString(pkgName);
        dest.writeInt(type);
        dest.writeInt(vip_status);
        dest.writeString(icon);
        dest.writeString(preview);
        dest.writeString(download_url);
        dest.writeInt(sound_list == null ? 0 : 1);
        if (sound_list != null) {
            dest.writeTypedList(sound_list);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Sound> CREATOR = new Creator<Sound>() {
        @Override
        public Sound createFromParcel(Parcel in) {
            return new Sound(in);
        }

        @Override
        public Sound[] newArray(int size) {
            return new Sound[size];
        }
    };
}
