package com.bralerix.ui.britenix.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A keyboard tab that holds the unlocked packs sharing its key (britenix_kb_group). */
@Entity(tableName = "britenix_kb_group")
data class BritenixKbGroup(
    @PrimaryKey val kbGroupKey: String,
    val type: Int,
    val sortNumber: Int?,
    val kbTitle: String?
)
