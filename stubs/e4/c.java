// Stand-in for Google's transport runtime (datatransport: the app's copy is R8-renamed and the
// library is not on this build's classpath): why a logged event was dropped (e4.c.a_2).
package e4;

public final class c {
    public enum a_2 {
        CACHE_FULL, MAX_RETRIES_REACHED, MESSAGE_TOO_OLD
    }
}
