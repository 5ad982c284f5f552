// Stands in for ExoPlayer's listener set as R8 renamed it inside the app (n6.q_2): the served
// exoplayer-core keeps its listener holder private, and the app's merged lambda classes reach
// into it. Only the members they name.
package n6;

public class q_2 {
    /** An event sent to each listener. */
    public interface a_2 {
        void invoke(Object listener);
    }

    /** Told which flag an event set. */
    public interface b_2 {
        void a(int flag);
    }

    /** One registered listener with its flags and state. */
    public static final class c {
        public Object a;
        public b_2 b;
        public boolean c;
        public boolean d;
    }
}
