package com.bralerix.data.source.db

import androidx.room.Database
import androidx.room.RoomDatabase
import britenix.db.BritenixDao
import com.bralerix.ui.britenix.data.BritenixKbGroup
import com.bralerix.ui.britenix.data.BritenixProfile
import com.bralerix.ui.britenix.data.BritenixRecent

/** The app's Room database (KBTheme.db, built by BritenixDbHolder): unlocked packs, their keyboard groups, recents. */
@Database(
    entities = [BritenixProfile::class, BritenixKbGroup::class, BritenixRecent::class],
    version = 1,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun britenixDao(): BritenixDao
}
