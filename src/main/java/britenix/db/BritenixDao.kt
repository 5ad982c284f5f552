/*
 * Room access interface over three tables: profiles, keyboard groups and recents. Each table has
 * typed reads, replacing inserts and deletes, and the suspend helpers in this package call it
 * without switching thread, so the caller's thread runs every query.
 */
package britenix.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.bralerix.ui.britenix.data.BritenixKbGroup
import com.bralerix.ui.britenix.data.BritenixProfile
import com.bralerix.ui.britenix.data.BritenixRecent

@Dao
interface BritenixDao {
    /**
     * Sorted newest first by createAt and capped at 100 rows, so older recents of the type stay
     * stored but are never returned.
     */
    @Query("SELECT * FROM britenix_recent WHERE type = :britenixType ORDER BY createAt DESC LIMIT 100")
    fun getRecentsByType(britenixType: Int): List<BritenixRecent>

    @Query("SELECT * FROM britenix_kb_group WHERE kbGroupKey = :kbGroupKey")
    fun getGroups(kbGroupKey: String): List<BritenixKbGroup>

    @Query("SELECT * FROM britenix_kb_group WHERE type = :britenixType")
    fun getKbGroupsByType(britenixType: Int): List<BritenixKbGroup>

    @Query("SELECT * FROM britenix_profile WHERE type = :britenixType")
    fun getProfilesByType(britenixType: Int): List<BritenixProfile>

    @Query("SELECT * FROM britenix_profile WHERE kbGroupKey = :groupKey")
    fun getProfilesByGroup(groupKey: String): List<BritenixProfile>

    /**
     * Returns null when no profile has this key.
     */
    @Query("SELECT * FROM britenix_profile WHERE key = :resKey")
    fun getProfileByKey(resKey: String): BritenixProfile?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertProfile(britenixProfile: BritenixProfile)

    /**
     * REPLACE removes any row that clashes on a key and writes the new one, so saving twice
     * updates the row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertKbGroup(britenixKbGroup: BritenixKbGroup)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRecent(britenixRecent: BritenixRecent)

    @Delete
    fun deleteProfile(britenixProfile: BritenixProfile)

    @Delete
    fun deleteKbGroup(britenixKbGroup: BritenixKbGroup)

    @Delete
    fun deleteRecent(britenixRecent: BritenixRecent)
}
