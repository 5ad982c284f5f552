package keys;

// Stand-in for a renamed ExoPlayer internal that the app's dispatch classes name (a plain holder).
public interface KeyFactory {
}
