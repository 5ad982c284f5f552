package com.bralerix.ui.britenix.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A line typed from a pack, newest by createAt (britenix_recent). */
@Entity(tableName = "britenix_recent")
data class BritenixRecent(
    @PrimaryKey val content: String,
    val type: Int,
    val createAt: Long
)
