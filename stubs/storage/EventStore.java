// Stands in for Google's transport runtime (datatransport, not on this build's classpath): its
// SQLite event store as the app's merged lambda classes name it. Only the members they call.
package storage;

import android.database.sqlite.SQLiteDatabase;

import transport.EventPriority;

public class EventStore {
    public SQLiteDatabase database;

    /** A unit of work run against the store's database. */
    public interface Operation {
        Object apply(Object database);
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    /** The id of the transport context with this priority, or null when there is none. */
    public Long getContextId(SQLiteDatabase db, EventPriority priority) {
        return null;
    }
}
