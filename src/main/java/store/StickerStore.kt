package store

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.bralerix.model.Sticker2
import com.google.gson.Gson

/**
 * The sticker packs the user has added, newest first, in the database "sticker_store". Each row
 * keeps the group as JSON and the size of its first sticker image.
 */
class StickerStore private constructor() {

    private val gson = Gson()
    private var helper: Helper? = null

    private class Helper(context: Context) : SQLiteOpenHelper(context, "sticker_store", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL(
                "create table sticker_group(group_key text primary key, content text not null, " +
                    "width integer, height integer, size integer, added_at integer)"
            )
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }

    private var helperContext: Context? = null

    /** One helper per application context (a new process under test gets a new one). */
    @Synchronized
    private fun db(context: Context): SQLiteDatabase {
        val app = context.applicationContext
        if (helper == null || helperContext !== app) {
            helper = Helper(app)
            helperContext = app
        }
        return helper!!.writableDatabase
    }

    /** Adds the group; false when it has no key or is stored already. */
    fun addStickerGroup(context: Context, group: Sticker2.StickerGroup): Boolean {
        val key = group.key ?: return false
        val values = ContentValues().apply {
            put("group_key", key)
            put("content", gson.toJson(group))
            put("added_at", System.currentTimeMillis())
            (group as? SizedStickerGroup)?.let {
                put("width", it.width)
                put("height", it.height)
                put("size", it.size)
            }
        }
        return db(context).insertWithOnConflict("sticker_group", null, values, SQLiteDatabase.CONFLICT_IGNORE) != -1L
    }

    /** The stored groups, the last added first; empty without a context. */
    fun getAddedGroups(context: Context?): List<Sticker2.StickerGroup> {
        context ?: return emptyList()
        val groups = ArrayList<Sticker2.StickerGroup>()
        db(context).query("sticker_group", arrayOf("content"), null, null, null, null, "added_at desc, rowid desc")
            .use { cursor ->
                while (cursor.moveToNext()) {
                    groups.add(gson.fromJson(cursor.getString(0), Sticker2.StickerGroup::class.java))
                }
            }
        return groups
    }

    fun getAddedStickers(context: Context?): List<Sticker2.StickerGroup> = getAddedGroups(context)

    fun isAdded(context: Context, key: String?): Boolean {
        key ?: return false
        return db(context).query("sticker_group", arrayOf("group_key"), "group_key = ?", arrayOf(key), null, null, null)
            .use { it.count > 0 }
    }

    /** Writes the given stored groups back, so each row holds the group as the caller now has it. */
    fun updateAddedGroups(groups: List<Sticker2.StickerGroup>) {
        val h = helper ?: return
        val db = h.writableDatabase
        groups.forEach { group ->
            val key = group.key ?: return@forEach
            val values = ContentValues().apply { put("content", gson.toJson(group)) }
            db.update("sticker_group", values, "group_key = ?", arrayOf(key))
        }
    }

    fun removeStickerGroup(context: Context, key: String): Boolean =
        db(context).delete("sticker_group", "group_key = ?", arrayOf(key)) > 0

    /** A group together with the measured size of its first sticker. */
    class SizedStickerGroup(val width: Int, val height: Int, val size: Long) : Sticker2.StickerGroup()

    companion object {
        private val instance = StickerStore()

        @JvmStatic
        fun getInstance(): StickerStore = instance
    }
}
