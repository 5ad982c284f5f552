/*
 * Loads a group's profiles and parses their stored JSON content; if any one profile fails, the
 * whole result is empty.
 */
package britenix.db

import com.bralerix.ui.britenix.data.BritenixProfile

suspend fun getProfilesInGroupCoroutine(groupKey: String): List<BritenixProfile> {
    var profiles: List<BritenixProfile>
    try {
        val resultDb = BritenixDBSource.db.britenixDao().getProfilesByGroup(groupKey)
        profiles = BritenixDBSource.parseProfiles(resultDb)
    } catch (e: Exception) {
        profiles = emptyList()
    }
    return profiles
}
