package com.bralerix.zallerio.model;

import java.io.Serializable;

/**
 * One cool-font style: its id, its sample text and its 26 lower- and upper-case letters in qwerty
 * order, which cases it styles, whether it is a VIP style and whether the user added it. Two styles
 * are the same style when their previews are equal.
 */
public class ZalleRioResouce implements Serializable {
    public String mID;
    public String mPreview;
    public String[] mLowCaseArray;
    public String[] mUpperCaseArray;
    /** True unless the style says otherwise (the server's list names no flags). */
    public boolean mSupportLowCase = true;
    public boolean mSupportUpperCase = true;
    public boolean mVip;
    public boolean mAdded;

    public ZalleRioResouce() {
    }

    public ZalleRioResouce(String id, String preview, boolean supportLowCase, boolean supportUpperCase, boolean vip) {
        mID = id;
        mPreview = preview;
        mSupportLowCase = supportLowCase;
        mSupportUpperCase = supportUpperCase;
        mVip = vip;
    }

    public String getID() {
        return mID;
    }

    public String getPreview() {
        return mPreview;
    }

    public String[] getLowCaseArray() {
        return mLowCaseArray;
    }

    public String[] getUpperCaseArray() {
        return mUpperCaseArray;
    }

    public boolean isSupportLowCase() {
        return mSupportLowCase;
    }

    public boolean isSupportUpperCase() {
        return mSupportUpperCase;
    }

    public boolean isVip() {
        return mVip;
    }

    public boolean isAdded() {
        return mAdded;
    }

    public void setAdded(boolean added) {
        mAdded = added;
    }

    public ZalleRioResouce setLowCaseArray(String[] lowCaseArray) {
        mLowCaseArray = lowCaseArray;
        return this;
    }

    public ZalleRioResouce setUpperCaseArray(String[] upperCaseArray) {
        mUpperCaseArray = upperCaseArray;
        return this;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ZalleRioResouce)) return false;
        String preview = ((ZalleRioResouce) other).mPreview;
        return mPreview == null ? preview == null : mPreview.equals(preview);
    }

    @Override
    public int hashCode() {
        return mPreview == null ? 0 : mPreview.hashCode();
    }
}
