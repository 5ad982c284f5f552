// Stand-in for ExoPlayer's VideoSize as R8 renamed it inside the app (o6.n_2): the size a
// listener is told of. Only what the app's merged lambda classes name.
package o6;

public final class n_2 {
    public final int a;
    public final int b;

    public n_2(int width, int height) {
        a = width;
        b = height;
    }
}
