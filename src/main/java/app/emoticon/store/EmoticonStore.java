/*
 * Keeps the user's emoticon packs and two ordered key lists in app-private files, and caches the
 * lists in static fields. loadKeyList fills each cache from a Gson JSON array on first use.
 * addEmoticonKey changes the cache at once and hands the whole list to saveKeyList, which rewrites
 * the file later on an IO worker. saveEmoticon and loadEmoticon store and read one pack each as
 * LoganSquare JSON, in a file named by the upper-cased key. A remote-config flag for the text-face
 * tab is read once and then memoized here as well.
 */
package app.emoticon.store;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.gson.Gson;
import com.kika.modulesystem.workman.WorkMan;
import com.kika.modulesystem.workman.WorkMode;
import com.bralerix.inputmethod.keyboard.ui.model.EmoticonEntity;

import util.FileUtils;
import util.Logger;

import java.util.ArrayList;

import core.AppCore;

import appcontext.AppContextHolder;

public final class EmoticonStore {
    /**
     * Null until the first loadKeyList(false), then the shared cache: its newest key is at index
     * 0.
     */
    public static ArrayList<String> emoticonKeys;
    public static ArrayList<String> resourceKeys;
    /**
     * -1 means the remote config has not been read yet; any other value means textFaceTabEnabled
     * already holds the answer.
     */
    public static int textFaceTabState = -1;
    public static boolean textFaceTabEnabled = false;

    public static void addEmoticonKey(String str, boolean z) {
        try {
            if (z) {
                // loadKeyList returns null for an empty file or a parse failure, so null is
                // replaced by an empty list before the key is added.
                ArrayList<String> loadKeyList = loadKeyList(true);
                resourceKeys = loadKeyList;
                if (loadKeyList == null) {
                    resourceKeys = new ArrayList<>();
                }
                // A key that is already present is neither moved nor saved again.
                if (!resourceKeys.contains(str)) {
                    resourceKeys.add(str);
                    saveKeyList(resourceKeys, true);
                }
            } else {
                ArrayList<String> loadKeyList2 = loadKeyList(false);
                emoticonKeys = loadKeyList2;
                if (loadKeyList2 == null) {
                    emoticonKeys = new ArrayList<>();
                }
                if (!emoticonKeys.contains(str)) {
                    // Emoticon keys go to the front and resource keys go to the end, so [a, b]
                    // plus c gives [c, a, b] here but [a, b, c] above.
                    emoticonKeys.add(0, str);
                    saveKeyList(emoticonKeys, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores a pack the user added: its JSON (type 1) in the file named by the upper-cased key,
     * and its key at the front of the emoticon key list.
     */
    public static void saveEmoticon(EmoticonEntity emoticon) {
        EmoticonEntity added = new EmoticonEntity();
        added.key = emoticon.key;
        added.title = emoticon.title;
        added.isResData = emoticon.isResData;
        added.resId = emoticon.resId;
        added.imgUrl = emoticon.imgUrl;
        added.arr = emoticon.arr;
        // The copy is always stored with type 1, whatever type the caller's entity had.
        added.type = 1;
        try {
            // The file name is the upper-cased key, so "abc" and "ABC" share one file.
            FileUtils.writeString(AppContextHolder.getInstance().getContext(), emoticon.key.toUpperCase(), LoganSquare.serialize(added));
        } catch (Exception e) {
            Logger.logException(e);
        }
        addEmoticonKey(emoticon.key, false);
    }

    public static EmoticonEntity loadEmoticon(String str) {
        EmoticonEntity emoticonEntity;
        try {
            String readString = FileUtils.readString(AppContextHolder.getInstance().getContext(), str.toUpperCase());
            // A missing or empty file and a parse failure both give null, so callers can't tell
            // them apart.
            if (TextUtils.isEmpty(readString)) {
                return null;
            }
            try {
                emoticonEntity = LoganSquare.parse(readString, EmoticonEntity.class);
            } catch (Exception e) {
                Logger.logException(e);
                emoticonEntity = null;
            }
            return emoticonEntity;
        } catch (Exception e2) {
            e2.printStackTrace();
            return null;
        }
    }

    // z selects the resource key list; otherwise the emoticon key list is used.
    public static ArrayList<String> loadKeyList(boolean z) {
        if (z) {
            ArrayList<String> arrayList = resourceKeys;
            if (arrayList != null) {
                return arrayList;
            }
        } else {
            ArrayList<String> arrayList2 = emoticonKeys;
            if (arrayList2 != null) {
                return arrayList2;
            }
        }
        try {
            String str = z ? "emoticon_res_keys" : "emoticon_keys";
            String readString = FileUtils.readString(AppContextHolder.getInstance().getContext(), str);
            if (TextUtils.isEmpty(readString)) {
                if (z) {
                    resourceKeys = new ArrayList<>();
                    // The cache is set to an empty list but null is returned, so only the first
                    // call for an empty file gets null; later calls get the cached empty list.
                    return null;
                }
                emoticonKeys = new ArrayList<>();
                return null;
            }
            try {
                if (z) {
                    // Gson reads into a raw ArrayList, so a JSON array of strings yields String
                    // elements.
                    resourceKeys = new Gson().fromJson(readString, ArrayList.class);
                    return resourceKeys;
                }
                emoticonKeys = new Gson().fromJson(readString, ArrayList.class);
                return emoticonKeys;
            } catch (Exception e) {
                Logger.logException(e);
                return null;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            return null;
        }
    }

    public static boolean isTextFaceTabEnabled() {
        if (textFaceTabState == -1) {
            // Only the exact value "1" turns the tab on; a missing key falls back to "0". The
            // answer is kept in statics and is not read again while the class stays loaded.
            textFaceTabEnabled = "1".equals(AppCore.RemoteConfig.INSTANCE.getString("textface_tab", "0"));
            textFaceTabState = 1;
        }
        return textFaceTabEnabled;
    }

    public static void saveKeyList(final ArrayList<String> arrayList, final boolean z) {
        // The write runs on an IO worker and the empty result is delivered on the UI thread; the
        // caller returns before the file is written.
        WorkMan.getInstance().obtain(Void.class).next(WorkMode.IO(), new WorkMan.WorkNextCallback() {
            @Override // com.kika.modulesystem.workman.WorkMan.WorkNextCallback
            public Object work(Object obj) {
                try {
                    String str = z ? "emoticon_res_keys" : "emoticon_keys";
                    // The list object itself is serialized when the work runs, so changes made to
                    // it before then are written too.
                    FileUtils.writeString(AppContextHolder.getInstance().getContext(), str, new Gson().toJson(arrayList));
                    return null;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }).submit(WorkMode.UI(), null);
    }
}
