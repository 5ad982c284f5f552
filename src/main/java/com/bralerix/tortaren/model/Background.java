package com.bralerix.tortaren.model;

/**
 * A background picture offered in the DIY editor, by the URL it is downloaded from.
 */
public class Background {
    public String background;
}
