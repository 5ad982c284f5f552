/*
 * Static helpers that build a one-entry Bundle, join strings, append to builders and lists, and
 * map small integer codes to strings, integers or flags. The mapping methods reject values outside
 * their range by executing throw null, which raises a NullPointerException.
 */
package androidx.camera.core.impl.utils;

import android.os.Bundle;

import com.facebook.appevents.i_2;

import java.util.ArrayList;
import java.util.List;

public final class a_2 {
    public static Bundle d(int capacity, String key, String value) {
        Bundle bundle = new Bundle(capacity);
        bundle.putString(key, value);
        return bundle;
    }

    public static String e(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    public static String f(StringBuilder builder, List list, char suffix) {
        // The cast to Object appends the list's toString form, for example "[x, y]", and the
        // suffix follows it, giving "[x, y]" plus that character.
        builder.append((Object) list);
        builder.append(suffix);
        return builder.toString();
    }

    public static void g(StringBuilder builder, int value) {
        builder.append(value);
        // The builder text passed on includes the value just appended.
        i_2.o(builder.toString());
    }

    public static void h(ArrayList list, String first, String second, String third, String fourth) {
        list.add(first);
        list.add(second);
        list.add(third);
        list.add(fourth);
    }

    // Unknown values throw a NullPointerException.
    public static String a(int type) {
        if (type == 1) {
            return "ctv";
        }
        if (type == 2) {
            return "mobile";
        }
        if (type == 3) {
            return "other";
        }
        throw null;
    }

    /**
     * Codes 1 to 4 map to themselves; any other code, such as 0 or 5, throws a
     * NullPointerException.
     */
    public static int b(int type) {
        if (type == 1) {
            return 1;
        }
        if (type == 2) {
            return 2;
        }
        if (type == 3) {
            return 3;
        }
        if (type == 4) {
            return 4;
        }
        throw null;
    }

    /**
     * Returns true only for codes 4 and 5 and false for 1 to 3; any other code throws a
     * NullPointerException.
     */
    public static boolean c(int type) {
        if (type == 1) {
            return false;
        }
        if (type == 2) {
            return false;
        }
        if (type == 3) {
            return false;
        }
        if (type == 4) {
            return true;
        }
        if (type == 5) {
            return true;
        }
        throw null;
    }
}
