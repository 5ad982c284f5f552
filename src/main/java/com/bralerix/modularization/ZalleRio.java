package com.bralerix.modularization;

import android.content.Context;
import android.os.Build;

import androidx.fragment.app.Fragment;

import com.bralerix.zallerio.model.ZalleRioResouce;

import app.zallerio.ZalleRioManager;

/**
 * The cool-font feature: the style the keyboard types in (the applied font's preview), writing a
 * new one, styling a text in a font, and the store tab.
 */
public final class ZalleRio {
    private static final ZalleRio instance = new ZalleRio();
    private static final String CATEGORY_FRAGMENT = "app.zallerio.ZalleRioFragment";

    /** The current style's key for ZalleRioManager.getStyledChar: the applied font's preview. */
    public static String sZalleRioStyle;

    static {
        ZalleRioResouce applied = ZalleRioManager.getInstance().getAppliedFont();
        sZalleRioStyle = applied == null ? "" : applied.getPreview();
    }

    private ZalleRio() {
    }

    public static ZalleRio getInstance() {
        return instance;
    }

    /** Cool fonts need the emoji-era fonts of Android 6.0 and later. */
    public static boolean isSupport() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    public String getZalleRioStyle() {
        return sZalleRioStyle;
    }

    /** Makes the font the applied one and its style the one the keyboard types in. */
    public void writeZalleRioStyle(Context context, String style, ZalleRioResouce font) {
        sZalleRioStyle = style;
        ZalleRioManager.getInstance().setAppliedFont(font);
    }

    /** The text with each letter a-z / A-Z in the font's look (its arrays are in qwerty order). */
    public String getZalleRioString(String text, ZalleRioResouce font) {
        if (text == null || font == null) {
            return text;
        }
        int[] order = ZalleRioManager.getInstance().charOrder;
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            boolean lower = c >= 'a' && c <= 'z';
            boolean upper = c >= 'A' && c <= 'Z';
            String[] letters = null;
            if (lower || upper) {
                boolean useLower = lower ? font.isSupportLowCase() : !font.isSupportUpperCase();
                letters = useLower ? font.getLowCaseArray() : font.getUpperCaseArray();
                if (letters == null) {
                    letters = font.getLowCaseArray() != null ? font.getLowCaseArray() : font.getUpperCaseArray();
                }
            }
            int index = lower ? order[c - 'a'] : upper ? order[c - 'A'] : -1;
            if (letters != null && index < letters.length) {
                out.append(letters[index]);
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    /** The Cool Font tab of the store, made from the module's fragment class. */
    public Fragment getBaseCategoryFragment() {
        try {
            return (Fragment) Class.forName(CATEGORY_FRAGMENT).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No cool-font module fragment " + CATEGORY_FRAGMENT, e);
        }
    }
}
