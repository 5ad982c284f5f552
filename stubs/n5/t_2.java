// Stands in for ExoPlayer's media load data as R8 renamed it inside the app (n5.t_2); only passed
// along by the app's merged lambda classes.
package n5;

public class t_2 {
}
