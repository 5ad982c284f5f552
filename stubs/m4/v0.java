// Stand-in for ExoPlayer's MediaMetadata as R8 renamed it inside the app (m4.v0): passed on to
// listeners as it is. Only what the app's merged lambda classes name.
package m4;

public final class v0 {
    public final CharSequence a;

    public v0(CharSequence title) {
        a = title;
    }
}
