package com.bralerix.inputmethod.keyboard.ui.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A text-face pack: its key, title, cover (a bundled drawable when isResData, else an image URL),
 * its faces, and type 1 once the user has added it. Stored as JSON by EmoticonStore.
 */
@JsonObject
public class EmoticonEntity implements Serializable {
    @JsonField
    public String key;
    @JsonField
    public String title;
    @JsonField
    public boolean isResData;
    @JsonField
    public int resId;
    @JsonField
    public String imgUrl;
    @JsonField
    public ArrayList<String> arr;
    @JsonField
    public int type;

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public boolean isResData() {
        return isResData;
    }

    public int getResId() {
        return resId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public ArrayList<String> getArr() {
        return arr;
    }

    public int getType() {
        return type;
    }
}
