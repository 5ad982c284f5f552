package session;

/** Holds the session listener type that TaggedCallback implements; its callers name no member of it. */
public final class SessionTracker {
    private SessionTracker() {
    }

    public interface Listener {
    }
}
