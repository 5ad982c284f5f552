// Stand-in for an ExoPlayer listener type as R8 renamed it inside the app (q4.g_2.a_2); the app's
// merged lambda classes implement it but name none of its members.
package q4;

public final class g_2 {
    private g_2() {
    }

    public interface a_2 {
    }
}
