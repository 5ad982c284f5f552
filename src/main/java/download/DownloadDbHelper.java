/*
 * Opens the download database at version 2, which holds the per-thread progress table
 * download_info and the load_download_info table of saved tasks. SQLiteOpenHelper calls onCreate
 * when the database file does not yet exist, creating both tables at once. It calls onUpgrade when
 * the stored version is older, and only the step from 1 to 2 is handled there, by adding the
 * second table.
 */
package download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库操作助手
 *
 */
public final class DownloadDbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "download_db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing databases, whose only branch
     * covers version 1 to 2.
     */
    private static final int DB_VERSION = 2;

    public DownloadDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    /**
     * 第一次创建数据库时调用该方法
     * @param db db
     */
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("create table download_info(" +
                "_id integer PRIMARY KEY AUTOINCREMENT, " +
                "thread_id integer, start_pos integer, " +
                "end_pos integer, compelete_size integer," +
                "url char,download_status integer,local_path char)");
        db.execSQL("create table load_download_info(_id integer PRIMARY KEY AUTOINCREMENT, url char,class_name char,object text,local_path)"); // 添加load_download_info表
    }

    @Override
    /**
     * 当数据库版本更新时调用该方法
     * @param db db
     * @param oldVersion old
     * @param newVersion new
     */
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any other version pair falls through with no change, and rows kept in download_info from
        // version 1 stay as they are.
        if (oldVersion == 1 && newVersion == 2) { // 老版本是1，新版本是2，则保留原有数据表，新建待添加的新数据表
            db.execSQL("create table load_download_info(_id integer PRIMARY KEY AUTOINCREMENT, url char,class_name char,object text,local_path)"); // 添加load_download_info表
        }
    }

}
