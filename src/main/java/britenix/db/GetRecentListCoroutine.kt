/*
 * Returns up to the 100 newest recents of a type, or an empty list if the query throws.
 */
package britenix.db

import com.bralerix.ui.britenix.data.BritenixRecent

suspend fun getRecentListCoroutine(britenixType: Int): List<BritenixRecent> {
    var result: List<BritenixRecent>
    try {
      result = BritenixDBSource.db.britenixDao().getRecentsByType(britenixType)
    } catch (e: Exception) {
      result = emptyList()
    }
    return result
}
