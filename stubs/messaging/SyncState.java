package messaging;

// Stand-in for a renamed internal of Firebase Messaging that the app's dispatch classes name
// (Firebase Messaging is not served): a plain holder of the members named there.
// The topic-sync task: pending while a sync is scheduled; store holds the queued operations.
public final class SyncState {
    public final Store store = new Store();
    public boolean pending;

    public void schedule(long delaySeconds) {
        pending = true;
    }

    public static final class Store {
        public Object peekNext() {
            return null;
        }
    }
}
