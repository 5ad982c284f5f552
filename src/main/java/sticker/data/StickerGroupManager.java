/*
 * Keeps one app-wide copy of the user's added groups, plus a background task that reads them from
 * StickerStore. updateLocalGroups replaces the copy and getLocalGroups returns a fresh list, both
 * synchronized on the single instance, so a reader never sees a half-replaced list. LoadGroupsTask
 * hands its result only to its listener and does not update the copy itself.
 */
package sticker.data;

import android.content.Context;
import android.os.AsyncTask;

import com.bralerix.model.Sticker2;

import java.util.ArrayList;
import java.util.List;

import store.StickerStore;

/** The sticker groups the user has added, as the older sticker store last read them. */
public final class StickerGroupManager {
    private static final StickerGroupManager instance = new StickerGroupManager();

    private final List<Sticker2.StickerGroup> localGroups = new ArrayList<>();

    public interface OnGroupsLoadedListener {
        void onDataReady(List list);
    }

    public static StickerGroupManager getInstance() {
        return instance;
    }

    public synchronized void updateLocalGroups(List<Sticker2.StickerGroup> groups) {
        localGroups.clear();
        if (groups != null) {
            localGroups.addAll(groups);
        }
    }

    public synchronized List<Sticker2.StickerGroup> getLocalGroups() {
        // A copy, so a caller may change or keep it without touching the stored groups.
        return new ArrayList<>(localGroups);
    }

    /** Reads the added groups off the main thread and hands them to the listener. */
    public static final class LoadGroupsTask extends AsyncTask<Void, Void, List<Sticker2.StickerGroup>> {
        private final Context context;
        private final OnGroupsLoadedListener listener;

        public LoadGroupsTask(Context context, OnGroupsLoadedListener listener) {
            // Only the application context is kept, so the task holds no activity while it runs; a
            // null context stays null.
            this.context = context == null ? null : context.getApplicationContext();
            this.listener = listener;
        }

        @Override
        protected List<Sticker2.StickerGroup> doInBackground(Void... voids) {
            return StickerStore.getInstance().getAddedGroups(context);
        }

        @Override
        protected void onPostExecute(List<Sticker2.StickerGroup> groups) {
            // onPostExecute runs on the main thread, so the listener may touch views.
            listener.onDataReady(groups);
        }
    }
}
