// Stands in for ExoPlayer's media-source event listener as R8 renamed it inside the app (n5.w_2);
// b_2 is the id of a media period. Only named by the app's merged lambda classes.
package n5;

public interface w_2 {
    final class b_2 {
    }
}
