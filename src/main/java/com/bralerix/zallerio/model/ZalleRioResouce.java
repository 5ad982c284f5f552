package com.bralerix.zallerio.model;

import java.io.Serializable;

/**
 * One cool-font style: its id, its sample text and its 26 lower- and upper-case letters in qwerty
 * order.
 */
public class ZalleRioResouce implements Serializable {
    public String mID;
    public String mPreview;
    public String[] mLowCaseArray;
    public String[] mUpperCaseArray;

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

    public ZalleRioResouce setLowCaseArray(String[] lowCaseArray) {
        mLowCaseArray = lowCaseArray;
        return this;
    }

    public ZalleRioResouce setUpperCaseArray(String[] upperCaseArray) {
        mUpperCaseArray = upperCaseArray;
        return this;
    }
}
