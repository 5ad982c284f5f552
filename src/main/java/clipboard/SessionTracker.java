package clipboard;

import android.content.Context;
import android.content.SharedPreferences;

import com.bralerix.model.app.ClipBoardItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import appcontext.AppContextHolder;

/**
 * The keyboard's clipboard history, newest first, kept in the preferences file "clipboard". Only
 * unpinned items count against the limit of MAX_ITEMS.
 */
public final class SessionTracker {
    public static final int MAX_ITEMS = 30;
    private static final String KEY = "clip_history";
    private static SessionTracker instance;

    public LinkedList<ClipBoardItem> clipHistory;
    /** When the last copy was recorded (elapsed time), 0 once its strip was dismissed. */
    public long lastCopyTime;

    public static synchronized SessionTracker getInstance() {
        if (instance == null) {
            instance = new SessionTracker();
        }
        return instance;
    }

    private static SharedPreferences prefs() {
        return AppContextHolder.getInstance().getContext().getSharedPreferences("clipboard", Context.MODE_PRIVATE);
    }

    public List<ClipBoardItem> getClipboardItems() {
        if (clipHistory == null) {
            List<ClipBoardItem> stored = new Gson().fromJson(prefs().getString(KEY, "[]"),
                    new TypeToken<List<ClipBoardItem>>() { }.getType());
            clipHistory = new LinkedList<>(stored == null ? new ArrayList<>() : stored);
        }
        return clipHistory;
    }

    /** Records a copied text as the newest item; a text already kept moves up instead. */
    public void addClip(String text, long copyTime) {
        ClipBoardItem item = new ClipBoardItem(text, System.currentTimeMillis());
        if (!item.isValid()) {
            return;
        }
        List<ClipBoardItem> items = getClipboardItems();
        int index = items.indexOf(item);
        if (index >= 0) {
            item.setTop(items.remove(index).isTop());
        }
        items.add(0, item);
        int unpinned = 0;
        for (int i = 0; i < items.size(); i++) {
            if (!items.get(i).isTop() && ++unpinned > MAX_ITEMS) {
                items.remove(i--);
            }
        }
        lastCopyTime = copyTime;
        persist(false);
    }

    /** Stores a changed item in place of the kept one with the same text. */
    public void saveItem(ClipBoardItem item) {
        List<ClipBoardItem> items = getClipboardItems();
        int index = items.indexOf(item);
        if (index >= 0) {
            items.set(index, item);
        } else {
            items.add(0, item);
        }
        persist(false);
    }

    /** Writes the history; now=true writes at once instead of in the background. */
    public void persist(boolean now) {
        SharedPreferences.Editor editor = prefs().edit().putString(KEY, new Gson().toJson(getClipboardItems()));
        if (now) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
}
