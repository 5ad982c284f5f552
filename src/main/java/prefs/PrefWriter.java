/*
 * Routes every read and write through the SharedPreferences that PrefsProvider returns for the
 * application context, fetched anew on each call. Writes use apply, so memory is updated at once
 * and the disk later. Lists are stored as JSON strings through Gson, with a List type made from
 * the element class.
 */
package prefs;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import appcontext.AppContextHolder;

/** Reads and writes the app's shared preferences without a context at hand. */
public final class PrefWriter {
    private PrefWriter() {
    }

    private static SharedPreferences prefs() {
        return PrefsProvider.getPreferences(AppContextHolder.getInstance().getContext());
    }

    public static String getString(String key) {
        // The null default lets callers, loadList among them, tell a missing key from a stored
        // value.
        return prefs().getString(key, null);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    /** Stores the list as JSON under the key. */
    public static <T> void saveList(List<T> list, Class<T> type, String key) {
        // The List<type> token shapes the JSON: saveList(items, Foo.class, key) writes a JSON
        // array of Foo objects under key.
        putString(key, new Gson().toJson(list, TypeToken.getParameterized(List.class, type).getType()));
    }

    /** The list stored under the key, or null when there is none. */
    public static <T> List<T> loadList(Class<T> type, String key) {
        String json = getString(key);
        if (json == null) {
            return null;
        }
        // Parsing uses the same List<type> token, so the elements come back as type and not as
        // Gson's default maps.
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, type).getType());
    }
}
