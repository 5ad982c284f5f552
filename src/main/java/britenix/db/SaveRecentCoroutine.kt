/*
 * Stores a recent entry, replacing any row with a clashing key; errors are silently dropped.
 */
package britenix.db

import util.BuildFlags
import com.bralerix.ui.britenix.data.BritenixRecent

suspend fun saveRecentCoroutine(britenixRecent: BritenixRecent) {
    try {
        BritenixDBSource.db.britenixDao().insertRecent(britenixRecent)
    } catch (ex: Exception) {
        ex.toString().let { BuildFlags.debug }
    }
}
