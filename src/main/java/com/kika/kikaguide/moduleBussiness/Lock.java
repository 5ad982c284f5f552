package com.kika.kikaguide.moduleBussiness;

import java.io.Serializable;

/**
 * How a resource is locked: type 0 is free, any other type is unlocked by watching an ad.
 */
public class Lock implements Serializable {
    public static final Lock DEFAULT = new Lock(0);
    public static final Lock VIDEO = new Lock(1);

    public int type;

    public Lock() {
    }

    public Lock(int type) {
        this.type = type;
    }
}
