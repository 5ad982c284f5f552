// Stands in for ExoPlayer's listener set as R8 renamed it inside the app (n6.q_2): the served
// exoplayer-core keeps its listener holder private, and the app's merged lambda classes reach
// into it. Only the members they name.
package n6;

public class q_2 {
    /** An event sent to each listener. */
    public interface a_2 {
        void invoke(Object listener);
    }

    /** Told of a listener and the flags of the events it was sent. */
    public interface b_2 {
        void a(Object listener, m_2 flags);
    }

    /** One registered listener with its flags and state. */
    public static final class c {
        public Object a;
        public m_2.a_2 b;
        public boolean c;
        public boolean d;
    }
}
