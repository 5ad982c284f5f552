// Stands in for Firebase's deferred component holder as R8 renamed it inside the app (z8.a_2);
// only what the app's merged lambda classes name.
package z8;

public class a_2 {
    /** Told when the deferred component becomes available. */
    public interface a_3 {
        void b(b_2 provider);
    }
}
