// Stand-in for Google's transport runtime (datatransport: the app's copy is R8-renamed and the
// library is not on this build's classpath): a transport context (b4.q_2): b() the backend, c() its extras, d() the priority,
// e(priority) the same context with another priority.
package b4;

public class q_2 {
    public final String backend;
    public final byte[] extras;
    public final y3.d_2 priority;

    public q_2(String backend, byte[] extras, y3.d_2 priority) {
        this.backend = backend;
        this.extras = extras;
        this.priority = priority;
    }

    public String b() {
        return backend;
    }

    public byte[] c() {
        return extras;
    }

    public y3.d_2 d() {
        return priority;
    }

    public q_2 e(y3.d_2 other) {
        return new q_2(backend, extras, other);
    }
}
