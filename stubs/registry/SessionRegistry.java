// Stand-in for the Mintegral SDK's registry of live Open Measurement ad sessions used by view/tree.
package registry;

import java.util.ArrayList;
import java.util.Collection;

import session.ViewSession;

public final class SessionRegistry {
    public static SessionRegistry instance = new SessionRegistry();

    public final ArrayList<ViewSession> sessions = new ArrayList<>();

    public Collection<ViewSession> getSessions() {
        return sessions;
    }
}
