/*
 * Reads SuggestionSpan.FLAG_AUTO_CORRECTION by reflection once, when the class loads.
 * autoCorrectionFlag stays null if the field is missing, not accessible or not readable.
 */
package compat;

import android.text.TextUtils;
import android.text.style.SuggestionSpan;
import android.util.Log;

import java.lang.reflect.Field;

public final class AutoCorrectionFlagCompat {
    public static final Integer autoCorrectionFlag;

    static {
        Field field;
        try {
            // The isEmpty check is on a constant non-empty literal, so getField is always
            // attempted.
            field = TextUtils.isEmpty("FLAG_AUTO_CORRECTION") ? null : SuggestionSpan.class.getField("FLAG_AUTO_CORRECTION");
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
        // Callers must null-check autoCorrectionFlag before unboxing it.
        autoCorrectionFlag = (Integer) obj;
    }
}
