/*
 * isSupported returns false for any database, and execSqlUnsupported always throws
 * UnsupportedOperationException without using its arguments.
 */
package app.db

import android.annotation.SuppressLint

import androidx.sqlite.db.SupportSQLiteDatabase

object SqliteStubs {
    @JvmStatic
    fun isSupported(database: SupportSQLiteDatabase): Boolean = false

    @JvmStatic
    fun execSqlUnsupported(database: SupportSQLiteDatabase, sql: String, @SuppressLint("ArrayReturn") args: Array<Any?>) {
        throw UnsupportedOperationException()
    }
}
