// Stands in for ExoPlayer's TrackGroup as R8 renamed it inside the app (n5.n0_2): a is the number
// of tracks. Only named by the app's merged lambda classes.
package n5;

public class n0_2 {
    public final int a;

    public n0_2(int length) {
        this.a = length;
    }
}
