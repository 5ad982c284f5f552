// Stand-in for an ExoPlayer listener type as R8 renamed it inside the app (m4.l0_2.e_2); the app's
// merged lambda classes implement it but name none of its members.
package m4;

public final class l0_2 {
    private l0_2() {
    }

    public interface e_2 {
    }
}
