package sticker;

import android.content.Context;
import android.content.SharedPreferences;

import com.bralerix.model.Sticker2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import appcontext.AppContextHolder;

/** The stickers the user sent last, newest first, kept in the preferences as JSON. */
public final class StickerRecentStorage {
    private static final String PREFS = "sticker_recent";
    private static final String KEY = "recent_stickers";
    public static final int MAX = 48;
    private static final Gson gson = new Gson();

    private StickerRecentStorage() {
    }

    private static SharedPreferences prefs() {
        return AppContextHolder.getInstance().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** At most count stickers, the last sent first. */
    public static synchronized List<Sticker2> load(int count) {
        List<Sticker2> all = gson.fromJson(prefs().getString(KEY, "[]"), new TypeToken<List<Sticker2>>() {}.getType());
        return new ArrayList<>(all.subList(0, Math.min(count, all.size())));
    }

    /** Keeps the list as it is, at most MAX of it. */
    public static synchronized void save(List<Sticker2> list) {
        prefs().edit().putString(KEY, gson.toJson(list.subList(0, Math.min(MAX, list.size())))).apply();
    }

    /** Puts the sticker first; an earlier send of it is dropped. */
    public static synchronized void add(Sticker2 sticker) {
        List<Sticker2> all = load(MAX);
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).key != null && all.get(i).key.equals(sticker.key)) {
                all.remove(i);
            }
        }
        all.add(0, sticker);
        prefs().edit().putString(KEY, gson.toJson(all.subList(0, Math.min(MAX, all.size())))).apply();
    }
}
