/*
 * Keeps nine named fields and a string map. Setters turn null into an empty string, and the Parcel
 * constructor reads the fields back in the exact order writeToParcel writes them, with the map
 * written as a count followed by key-value pairs.
 */
package com.bralerix.plugin.track;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * What a screen knows about how the user got to an item (page, item type, title, key, lock), passed
 * from screen to screen in the intent extra "track_spec" and sent with the item's events. Empty
 * strings and a negative costCnt are left out of the events; extras are sent as they are.
 */
public class TrackSpec implements Parcelable {
    private String pageName = "";
    private String type = "";
    private String title = "";
    private String key = "";
    private String tp = "";
    private String unlockType = "";
    /**
     * -1 marks no cost; setCostCnt stores any int as given.
     */
    private int costCnt = -1;
    private String unlockList = "";
    private String target = "";
    /**
     * Final and handed out as is by getExtras, so callers that change the returned map change this
     * spec.
     */
    private final HashMap<String, String> extras = new HashMap<>();

    public TrackSpec() {
    }

    /**
     * Reads must match writeToParcel field by field; adding, removing or reordering a field on one
     * side only shifts every later read.
     */
    protected TrackSpec(Parcel in) {
        pageName = in.readString();
        type = in.readString();
        title = in.readString();
        key = in.readString();
        tp = in.readString();
        unlockType = in.readString();
        costCnt = in.readInt();
        unlockList = in.readString();
        target = in.readString();
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            // Each pair is a key followed by its value, as the loop in writeToParcel writes them.
            extras.put(in.readString(), in.readString());
        }
    }

    public String getPageName() { return pageName; }
    /**
     * Null becomes an empty string here and in the other string setters, which fits the rule that
     * empty strings are left out of events.
     */
    public void setPageName(String pageName) { this.pageName = pageName == null ? "" : pageName; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type == null ? "" : type; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title == null ? "" : title; }
    public String getKey() { return key; }
    public void setKey(String key) { this.key = key == null ? "" : key; }
    /** Whether the item is a third-party one, as text. */
    public String isTp() { return tp; }
    public String getTp() { return tp; }
    public void setTp(String tp) { this.tp = tp == null ? "" : tp; }
    public String getUnlockType() { return unlockType; }
    public void setUnlockType(String unlockType) { this.unlockType = unlockType == null ? "" : unlockType; }
    public int getCostCnt() { return costCnt; }
    public void setCostCnt(int costCnt) { this.costCnt = costCnt; }
    public String getUnlockList() { return unlockList; }
    public void setUnlockList(String unlockList) { this.unlockList = unlockList == null ? "" : unlockList; }
    public String getTarget() { return target; }
    public void setTarget(String target) { this.target = target == null ? "" : target; }

    public Map<String, String> getExtras() { return extras; }

    /**
     * Returns this for chaining; a key already present gets the new value.
     */
    public TrackSpec putExtra(String key, String value) {
        extras.put(key, value);
        return this;
    }

    /**
     * Copies every entry of the map and overwrites matching keys; HashMap.putAll throws
     * NullPointerException on a null map.
     */
    public void putAll(Map<String, String> map) {
        extras.putAll(map);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pageName);
        dest.writeString(type);
        dest.writeString(title);
        dest.writeString(key);
        dest.writeString(tp);
        dest.writeString(unlockType);
        dest.writeInt(costCnt);
        dest.writeString(unlockList);
        dest.writeString(target);
        // The count goes first so the reader knows how many pairs follow; HashMap order varies,
        // but the map is rebuilt on reading, so order does not matter.
        dest.writeInt(extras.size());
        for (Map.Entry<String, String> e : extras.entrySet()) {
            dest.writeString(e.getKey());
            dest.writeString(e.getValue());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TrackSpec> CREATOR = new Creator<TrackSpec>() {
        @Override
        public TrackSpec createFromParcel(Parcel in) {
            return new TrackSpec(in);
        }

        @Override
        public TrackSpec[] newArray(int size) {
            return new TrackSpec[size];
        }
    };
}
