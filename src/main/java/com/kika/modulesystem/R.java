package com.kika.modulesystem;

/** The module system's resources, which are the app's own. */
public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = com.ikeyboard.theme.cool.dark.girl.R.string.app_name;
    }
}
