/*
 * Reads the keyboard groups of one type from the DAO, turning any exception into an empty list.
 */
package britenix.db

import com.bralerix.ui.britenix.data.BritenixKbGroup

suspend fun getKbGroupsCoroutine(britenixType: Int): List<BritenixKbGroup> {
    var groups: List<BritenixKbGroup>
    try {
        groups = BritenixDBSource.db.britenixDao().getKbGroupsByType(britenixType)
    } catch (e: Exception) {
        groups = emptyList()
    }
    return groups
}
