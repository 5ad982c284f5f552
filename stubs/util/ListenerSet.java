// Stands in for a player's listener set as the app's merged lambda classes name it: only the
// event type they implement.
package util;

public final class ListenerSet {
    public interface Event {
        void invoke(Object listener);
    }
}
