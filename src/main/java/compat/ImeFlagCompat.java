/*
 * Reads EditorInfo.IME_FLAG_FORCE_ASCII by reflection once, when the class loads. forceAsciiFlag
 * stays null if the field is missing, not accessible or not readable.
 */
package compat;

import android.text.TextUtils;
import android.util.Log;
import android.view.inputmethod.EditorInfo;

import java.lang.reflect.Field;

public final class ImeFlagCompat {
    public static final Integer forceAsciiFlag;

    static {
        Field field;
        try {
            // The literal is never empty, so getField always runs.
            field = TextUtils.isEmpty("IME_FLAG_FORCE_ASCII") ? null : EditorInfo.class.getField("IME_FLAG_FORCE_ASCII");
        } catch (SecurityException | NoSuchFieldException unused) {
            field = null;
        }
        Object obj = null;
        if (field != null) {
            try {
                obj = field.get(null);
            } catch (Exception e) {
                Log.e("CompatUtils", "Exception in getFieldValue", e);
            }
        }
        // Callers must null-check forceAsciiFlag before unboxing it.
        forceAsciiFlag = (Integer) obj;
    }
}
