// Stand-in for Firebase Sessions (not served): a session event as R8 renamed it inside the app
// (l9.r_2). Only what the app's merged lambda classes name.
package l9;

public final class r_2 {
    public final String a;

    public r_2(String sessionId) {
        a = sessionId;
    }
}
