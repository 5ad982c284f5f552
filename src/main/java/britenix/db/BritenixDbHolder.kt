/*
 * Builds the Room database file KBTheme.db once, on the first read of databaseLazy, using the
 * shared application context.
 */
package britenix.db

import androidx.room.Room
import appcontext.AppContextHolder
import com.bralerix.data.source.db.AppDatabase

object BritenixDbHolder {
    val databaseLazy: Lazy<AppDatabase> = lazy {
        val context = AppContextHolder.getInstance().context
        return@lazy Room.databaseBuilder(
            context, AppDatabase::class.java, "KBTheme.db"
        ).build();
    }
}
