/*
 * Defers one of two static QueryInterceptorDatabase calls on the stored database: kind 0 runs o,
 * and every other kind runs b. The constructor takes kind without a range check, so values other
 * than 0 and 1 behave like 1.
 */
package androidx.room;

public final class QueryInterceptorDatabaseTask implements Runnable {
    public final int kind;
    public final QueryInterceptorDatabase database;

    public QueryInterceptorDatabaseTask(QueryInterceptorDatabase queryInterceptorDatabase, int kind) {
        this.kind = kind;
        this.database = queryInterceptorDatabase;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                QueryInterceptorDatabase.o(database);
                return;
            default:
                QueryInterceptorDatabase.b(database);
        }
    }
}
