/*
 * Holds one clipboard entry's text, copy time and pinned flag. Sorting looks only at the pin and
 * the time, while equals and hashCode look only at the text, so the same text copied twice counts
 * as one item in a set.
 */
package com.bralerix.model.app;

import android.text.TextUtils;

/**
 * One copied text of the keyboard's clipboard. Natural order: pinned items first, then newer
 * before older. Two items are equal when their texts are.
 */
public final class ClipBoardItem implements Comparable<ClipBoardItem> {
    private String content;
    private long timestamp;
    private boolean top;

    public ClipBoardItem() {
    }

    public ClipBoardItem(String content, long timestamp) {
        this.content = content;
        this.timestamp = timestamp;
    }

    public String getContent() {
        return content;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(content);
    }

    @Override
    public int compareTo(ClipBoardItem other) {
        if (top != other.top) {
            return top ? -1 : 1;
        }
        // The arguments are swapped to put the newest first: this at 200 and other at 100 gives
        // Long.compare(100, 200) = -1, so this sorts first.
        return Long.compare(other.timestamp, timestamp);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ClipBoardItem && TextUtils.equals(content, ((ClipBoardItem) o).content);
    }

    @Override
    public int hashCode() {
        // Matches equals: two null texts are equal, and both hash to 0.
        return content == null ? 0 : content.hashCode();
    }
}
