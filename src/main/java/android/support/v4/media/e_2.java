package android.support.v4.media;

import android.content.res.Resources;

/** Dimension helper: dp to whole pixels on this screen. */
public final class e_2 {
    private e_2() {
    }

    public static int b(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** A string builder that starts with the given text. */
    public static StringBuilder d(String text) {
        return new StringBuilder(text);
    }
}
