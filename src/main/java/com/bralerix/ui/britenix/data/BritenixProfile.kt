package com.bralerix.ui.britenix.data

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * An unlocked pack as stored in britenix_profile; its lines are kept as JSON in contentJson and
 * read back into content.
 */
@Entity(tableName = "britenix_profile")
data class BritenixProfile(
    @PrimaryKey val key: String,
    val type: Int,
    val kbGroupKey: String,
    val title: String?,
    val preview: String?,
    var contentJson: String? = null
) {
    @Ignore
    var content: List<BritenixContent>? = null

    /** A stored profile is an unlocked pack. */
    val unlocked: Boolean
        get() = true
}
