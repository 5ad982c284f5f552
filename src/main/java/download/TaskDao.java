/*
 * Deletes a task's saved row from load_download_info by its url, through a helper created lazily
 * from the application context.
 */
package download;

import android.database.sqlite.SQLiteDatabase;

import appcontext.AppContextHolder;
import util.Logger;

public final class TaskDao {


    public static DownloadDbHelper helper;
    public static final Object LOCK = new Object();

    // 单例
    public static final TaskDao INSTANCE = new TaskDao();

    private static final String TABLE_NAME = "load_download_info";
    private static final String URL = "url";

    /**
     * 删除任务
     */
    public final void deleteTask(LoadInfo loadInfo) {
        String url = loadInfo.urlStr;
        // LOCK serializes deletes across callers; an exception is logged and swallowed, so the
        // caller is not told when a row stays.
        synchronized (LOCK) {
            try {
                SQLiteDatabase database = getHelper().getReadableDatabase();
                database.delete(TABLE_NAME, URL + "=?", new String[] {url});
            } catch (Exception e) {
                Logger.logException(e, 1);
            }
        }
    }

    public final synchronized DownloadDbHelper getHelper() {
        // helper is static, so the first call creates one DownloadDbHelper that later calls reuse.
        if (helper == null) {
            helper = new DownloadDbHelper(AppContextHolder.getInstance().getContext());
        }
        return helper;
    }
}
