/*
 * Defers one of two static QueryInterceptorDatabase calls on the stored database: kind 0 runs u,
 * and every other kind runs n. The constructor takes kind without a range check, so values other
 * than 0 and 1 behave like 1.
 */
package androidx.room;

public final class QueryInterceptorTask implements Runnable {
    public final int kind;
    public final QueryInterceptorDatabase database;

    public QueryInterceptorTask(QueryInterceptorDatabase queryInterceptorDatabase, int kind) {
        this.kind = kind;
        this.database = queryInterceptorDatabase;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                QueryInterceptorDatabase.u(this.database);
                return;
            default:
                QueryInterceptorDatabase.n(this.database);
        }
    }
}
