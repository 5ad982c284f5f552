package com.bralerix.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;
import java.util.Objects;

/** One sticker of the sticker-group store; its groups and the pages of groups are nested here. */
public class Sticker2 {
    public String key;
    public Image image;

    /** A sticker is the same sticker wherever it was read from when its key is (the recent list compares so). */
    @Override
    public boolean equals(Object o) {
        return o instanceof Sticker2 && Objects.equals(key, ((Sticker2) o).key);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(key);
    }

    public static class Image {
        public String url;
        public String preview;

        /** The preview when there is one, else the full image. */
        public String getValidPreview() {
            return preview != null && !preview.isEmpty() ? preview : url;
        }
    }

    /** A sticker group: its name, icon and stickers. */
    public static class StickerGroup implements Parcelable {
        public String key;
        public String name;
        public String icon;
        public List<Sticker2> stickers;

        /** Parcelled as its JSON, the form the server sends it in. */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(new Gson().toJson(this));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<StickerGroup> CREATOR = new Creator<StickerGroup>() {
            @Override
            public StickerGroup createFromParcel(Parcel source) {
                return new Gson().fromJson(source.readString(), StickerGroup.class);
            }

            @Override
            public StickerGroup[] newArray(int size) {
                return new StickerGroup[size];
            }
        };
    }

    /** One page of groups; pageNum is the next page to ask for, -1 after the last. */
    public static class Stickers {
        public List<StickerGroup> stickers;
        public int pageNum;
    }
}
