package com.applovin.impl.adview;

import floating.FloatingUtils;

/** Asks whether the keyboard floats (the menu and the layout panel check it). */
public final class g0_2 {
    private g0_2() {
    }

    public static boolean e() {
        return FloatingUtils.isFloatingMode();
    }
}
